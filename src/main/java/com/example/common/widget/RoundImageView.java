/*
 * An image view that clips its drawing to a rectangle with a separately sized rounding at each
 * corner, and can be forced square. Radii and the square flag are read from XML attributes when
 * the view is constructed. The layout pass then stores the view's size, and onDraw builds the clip
 * path from that size and the radii.
 */
package com.example.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.emicaluclator.loancalculations.R;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    public int defaultRadius = 5;
    /**
     * Corner radii are in pixels, and any corner that readAttributes leaves at 0 takes
     * defaultRadius.
     */
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;
    /**
     * Set in onLayout and read by onDraw; both stay 0 until the first layout.
     */
    public float viewWidth;
    public float viewHeight;
    public boolean forceSquare = false;

    public RoundImageView(Context context) {
        this(context, null);
        readAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every lookup returns its default.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ROUND_IMAGE_VIEW);
        // Indices must match the attribute order of R.styleable.ROUND_IMAGE_VIEW.
        defaultRadius = attributeArray.getDimensionPixelOffset(3, 0);
        topLeftRadius = attributeArray.getDimensionPixelOffset(2, 0);
        topRightRadius = attributeArray.getDimensionPixelOffset(5, 0);
        bottomRightRadius = attributeArray.getDimensionPixelOffset(4, 0);
        bottomLeftRadius = attributeArray.getDimensionPixelOffset(1, 0);
        // The field's current value, false unless changed, is the default when the attribute is
        // absent.
        forceSquare = attributeArray.getBoolean(0, forceSquare);
        attributeArray.recycle();
        // Because 0 means inherit, a single corner cannot be made sharp while a default radius is
        // set; for example, default 8 with topLeft 0 gives topLeft 8.
        if (topLeftRadius == 0) {
            topLeftRadius = defaultRadius;
        }
        if (topRightRadius == 0) {
            topRightRadius = defaultRadius;
        }
        if (bottomRightRadius == 0) {
            bottomRightRadius = defaultRadius;
        }
        if (bottomLeftRadius == 0) {
            bottomLeftRadius = defaultRadius;
        }
    }

    // Clips to a rounded rectangle only when the view is large enough for the corner radii
    @Override
    public final void onDraw(Canvas canvas) {
        // The widest left corner plus the widest right corner must fit across. For example, radii
        // TL 10, BL 4, TR 6 and BR 6 need width 10+6 = 16 and height 10+6 = 16.
        int minWidth = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int minHeight = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        // Width and height may each equal their minimum; before the first layout both
        // sizes are 0, so nothing is clipped when any radius is set.
        if (viewWidth >= minWidth && viewHeight >= minHeight) {
            Path path = new Path();
            // The path runs clockwise from the end of the top-left curve. Each corner is a
            // quadratic curve whose control point is the corner itself, which rounds slightly less
            // than a circular arc of the same radius.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean change, int left, int top, int right, int bottom) {
        super.onLayout(change, left, top, right, bottom);
        // onDraw reads only these stored values, so a size change affects clipping only after the
        // next layout.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    // When forced square, the side is the measured width
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (forceSquare) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            int childWidthSize = getMeasuredWidth();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            // Without forceSquare, measuring is left wholly to the image view.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
