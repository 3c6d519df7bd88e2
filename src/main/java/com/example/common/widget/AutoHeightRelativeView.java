/*
 * A RelativeLayout whose height always follows its width, so its children are laid out in a
 * square.
 */
package com.example.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class AutoHeightRelativeView extends RelativeLayout {
    public AutoHeightRelativeView(Context context) {
        super(context);
    }

    // Measures as a square whose side is the measured width
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY but 0 for UNSPECIFIED, so
        // an unbounded width gives a 0x0 square.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Passing the width spec twice discards the parent's height spec; for example, a 300px
        // width yields 300x300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public AutoHeightRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightRelativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
