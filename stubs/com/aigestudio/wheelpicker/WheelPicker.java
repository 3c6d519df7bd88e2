// Stand-in for WheelPicker (com.aigestudio.wheelpicker.WheelPicker), written from the app's calls: a
// vertical wheel that shows visibleItemCount rows of its data around the selected row, changes the
// selection on a drag and reports it to its listeners. The tree holds WheelTextMonthPicker on top of it.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's wheel, this one has no fling, animation or curved drawing: a drag moves the
 * selection only on release, by the distance rounded to whole rows, and a cyclic wheel draws no
 * wrapped rows at its ends.
 */
public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        default void onWheelScrolled(int offset) {
        }

        default void onWheelSelected(int position) {
        }

        default void onWheelScrollStateChanged(int state) {
        }
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private List data = new ArrayList();
    private int selectedItemPosition;
    private int visibleItemCount = 7;
    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelChangeListener onWheelChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private boolean cyclic;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.BLACK);
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        // A null list is taken as empty here, where the library throws NullPointerException.
        this.data = data == null ? new ArrayList() : data;
        if (selectedItemPosition >= this.data.size()) {
            selectedItemPosition = Math.max(0, this.data.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int count) {
        // The count is kept as given, while the library throws for counts under 2 and raises an
        // even count to the next odd one.
        this.visibleItemCount = count;
        requestLayout();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            selectedItemPosition = 0;
            return;
        }
        selectedItemPosition = Math.min(Math.max(position, 0), data.size() - 1);
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedItemPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.onWheelChangeListener = listener;
    }

    /** A cyclic wheel wraps around from its last item to its first and back. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Moves the wheel to position as a user scroll would, telling both listeners. */
    protected void scrollToPosition(int position) {
        if (data.isEmpty()) return;
        int target = cyclic ? Math.floorMod(position, data.size()) : Math.min(Math.max(position, 0), data.size() - 1);
        int offset = target - selectedItemPosition;
        setSelectedItemPosition(target);
        if (onWheelChangeListener != null) {
            // The offset here is in rows, the target minus the old selection (moving from 3 to 5
            // gives 2), where the library passes a scroll offset in pixels.
            onWheelChangeListener.onWheelScrolled(offset);
            onWheelChangeListener.onWheelSelected(target);
            onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(target), target);
        }
    }

    /** A row is 1.6 text sizes high (from the text size, not the font metrics, which may be 0 where no font is measured). */
    private float itemHeight() {
        return paint.getTextSize() * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;                                        // as wide as its widest item's text
        for (Object item : data) width = Math.max(width, paint.measureText(String.valueOf(item)));
        int height = (int) (itemHeight() * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(getSuggestedMinimumWidth(), (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        int half = visibleItemCount / 2;
        for (int i = -half; i <= half; i++) {
            int pos = selectedItemPosition + i;
            if (pos < 0 || pos >= data.size()) continue;
            paint.setAlpha(i == 0 ? 255 : 120);
            canvas.drawText(String.valueOf(data.get(pos)), getWidth() / 2f, centerY + i * h + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_UP:
                int steps = Math.round((downY - event.getY()) / itemHeight());
                scrollToPosition(selectedItemPosition + steps);
                return true;
            default:
                return true;
        }
    }
}
