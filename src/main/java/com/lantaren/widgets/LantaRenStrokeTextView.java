/*
 * Draws outlined text by stacking two text views: an inner TextView painted in stroke style with
 * the outline colour, and this view drawing the normal fill over it. The constructor copies the
 * attributes into the inner view, and onMeasure copies over the text and measures with the same
 * specs. onLayout sizes the inner view to this view, and onDraw paints it first so the fill covers
 * the inner half of the stroke. Marquee ellipsizing is mirrored so both layers scroll together.
 */
package com.lantaren.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.emicaluclator.loancalculations.R;

public class LantaRenStrokeTextView extends TextView {
    public final TextView innerTextView;

    public LantaRenStrokeTextView(Context context) {
        this(context, null);
    }

    public LantaRenStrokeTextView(Context context, AttributeSet atts) {
        this(context, atts, 0);
    }

    public LantaRenStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 0 is read as the stroke colour (default opaque white) and index 1 as the stroke
        // width in pixels (default 6), so the styleable's attribute order must match these
        // indexes.
        TypedArray atts = context.getTheme().obtainStyledAttributes(attrs, R.styleable.lantaRenStrokeTextView, defStyle, 0);
        int strokeColor = atts.getColor(0, 0xffffffff);
        int strokeWidth = atts.getDimensionPixelSize(1, 6);
        atts.recycle();
        // The inner view is built from the same attrs and style so its text size, typeface and
        // padding match this view and the outline lines up with the fill.
        innerTextView = new TextView(context, attrs, defStyle);
        Paint tp1 = innerTextView.getPaint();
        tp1.setStrokeWidth(strokeWidth);
        tp1.setStyle(Paint.Style.STROKE);
        innerTextView.setTextColor(strokeColor);
        innerTextView.setGravity(getGravity());
        if (getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
            innerTextView.setSingleLine(true);
            innerTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            innerTextView.setMarqueeRepeatLimit(-1);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The inner view gets the same params so both layers size themselves by the same rules.
        innerTextView.setLayoutParams(params);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outerText = getText();
        CharSequence innerText = innerTextView.getText();
        // Text is copied only when it differs, so repeated measure passes don't reset it.
        // postInvalidate schedules a redraw so the outline shows the new text.
        if (innerText == null || !innerText.equals(outerText)) {
            innerTextView.setText(getText());
            postInvalidate();
        }
        innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        TextView tv = innerTextView;
        // The inner view is placed at 0,0 in this view's own coordinates because onDraw draws it
        // directly onto this view's canvas.
        tv.layout(0, 0, getWidth(), getHeight());
        if (getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
            // A marquee only scrolls while its view is selected, so both layers are selected to
            // keep them moving together.
            setSelected(true);
            tv.setSelected(true);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The outline is drawn first and the fill second through super. Reversing the order would
        // paint the stroke over the fill.
        innerTextView.draw(canvas);
        super.onDraw(canvas);
    }
}
