// Stand-in for RangeSeekBar (com.jaygoo.widget.VerticalRangeSeekBar): the same bar standing upright, its
// minimum at the bottom.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class VerticalRangeSeekBar extends RangeSeekBar {
    public VerticalRangeSeekBar(Context context) {
        this(context, null);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float touchFraction(float x, float y) {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h <= 0 ? 0f : (getHeight() - getPaddingBottom() - y) / h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The turn is fixed, so the minimum is always at the bottom; the library's rsb_orientation
        // attribute is not read.
        canvas.rotate(-90f, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
