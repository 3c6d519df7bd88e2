// Stand-in for RangeSeekBar (com.jaygoo.widget.RangeSeekBar), written from the app's calls: a single-thumb
// bar over min..max (0..100) that reports value changes, from code or from a drag, to its listener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * This stub has one thumb over a fixed 0..100 range and does not read the XML attributes, unlike
 * the library, whose rsb_ attributes set the mode, range and look.
 */
public class RangeSeekBar extends View {
    protected float minProgress = 0f;
    protected float maxProgress = 100f;
    private final SeekBar leftSeekBar = new SeekBar(this);
    private OnRangeChangedListener callback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.callback = listener;
    }

    public void setProgress(float value) {
        setValue(value, false);
    }

    private void setValue(float value, boolean fromUser) {
        leftSeekBar.progress = Math.max(minProgress, Math.min(maxProgress, value));
        invalidate();
        if (callback != null) callback.onRangeChanged(this, leftSeekBar.progress, leftSeekBar.progress, fromUser);
    }

    /** Fraction 0..1 of the bar that a touch at (x, y) points at. */
    protected float touchFraction(float x, float y) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        return w <= 0 ? 0f : (x - getPaddingLeft()) / w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float fraction = Math.max(0f, Math.min(1f, touchFraction(event.getX(), event.getY())));
        float value = minProgress + fraction * (maxProgress - minProgress);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (callback != null) callback.onStartTrackingTouch(this, true);
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setValue(value, true);
                if (callback != null) callback.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float fraction = (leftSeekBar.progress - minProgress) / (maxProgress - minProgress);
        // Draws only a 4-pixel gray strip up to the value, whereas the library draws its track,
        // progress and thumbs.
        canvas.drawRect(getPaddingLeft(), getHeight() / 2f - 2, getPaddingLeft()
                + fraction * (getWidth() - getPaddingLeft() - getPaddingRight()), getHeight() / 2f + 2, paint);
    }
}
