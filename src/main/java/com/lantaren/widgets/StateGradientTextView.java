/*
 * Text view that draws its text with a horizontal linear gradient while selected and a flat colour
 * otherwise. Selection state, colours and stops live in fields, and each setter that changes them
 * calls updateTextColor to rebuild either the shader or the colour. Because the gradient spans the
 * view's width, it can't be built before layout, and onLayout rebuilds it whenever the layout
 * changes.
 */
package com.lantaren.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.emicaluclator.loancalculations.R;

public class StateGradientTextView extends AppCompatTextView {

    /**
     * This view's own copy of the selection state, compared in setSelected so the paint is rebuilt
     * only when the state really changes.
     */
    public boolean selected;
    public int[] selectedColors;
    public int unselectedColor;
    /**
     * Stop offsets from 0 to 1, one for each colour. When this is null, LinearGradient spaces the
     * colours evenly.
     */
    public float[] gradientPositions;

    public StateGradientTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public StateGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    /**
     * The shader is cleared first. When selected and already laid out, the gradient shader is
     * built again for the current width; otherwise onLayout sets it when the layout changes.
     */
    public final void updateTextColor() {
        if (selected) {
            getPaint().setShader(null);
            //默认选中色值，若有其他颜色可以自行编写
            setTextColor(selectedColors[0]); // 临时设置，实际显示时会被渐变色覆盖
            if (getWidth() > 0) {
                getPaint().setShader(new LinearGradient(
                        0, 0, getWidth(), 0,
                        selectedColors, gradientPositions, Shader.TileMode.CLAMP));
            }
        } else {
            getPaint().setShader(null);
            setTextColor(unselectedColor);
        }

    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Three colours paired with the three stops below; when stops are given, LinearGradient
        // needs both arrays to be the same length.
        selectedColors = new int[]{Color.parseColor("#F7CF81"), Color.parseColor("#FCF2C0"), Color.parseColor("#F6CF81")};

        gradientPositions = new float[]{0.0f, 0.545f, 1.0f};
        unselectedColor = Color.parseColor("#CCFFFFFF");
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.stateGradientTextView);
            a.recycle();
        }
        // At construction selected is still false, so this call applies the unselected colour.
        updateTextColor();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Rebuilt only when the layout changes. With a width of 300, the 0.545 stop lands at x =
        // 163.5.
        if (changed && selected) {
            // 当控件布局变化时，重新设置渐变
            Paint paint = getPaint();
            Shader shader = new LinearGradient(
                    0, 0, getWidth(), 0,
                    selectedColors, gradientPositions, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            invalidate();
        }
    }

    // 公共方法用于更新渐变位置
    public void setGradientPositions(float[] positions) {
        // Rejected unless there is exactly one stop per colour, because LinearGradient throws on a
        // length mismatch.
        if (positions != null && positions.length == selectedColors.length) {
            this.gradientPositions = positions;
            if (selected) {
                updateTextColor();
                invalidate();
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            updateTextColor();
            invalidate();
        }
        // super is called every time, even when the state is unchanged, so the view's own selected
        // and drawable state still update.
        super.setSelected(selected);
    }

    public void setSelectedColors(int[] colors) {
        // Null or empty arrays are ignored and the previous colours stay in use.
        if (colors == null || colors.length <= 0) {
            return;
        }
        this.selectedColors = colors;
        // Positions that no longer match the colour count fall back to even spacing.
        if (gradientPositions != null && gradientPositions.length != colors.length) {
            gradientPositions = null;
        }
        if (selected) {
            updateTextColor();
            invalidate();
        }
    }

    public void setUnselectedColor(int color) {
        this.unselectedColor = color;
        // While the view is selected the gradient is showing, so the new colour appears only after
        // deselection.
        if (!selected) {
            updateTextColor();
            invalidate();
        }
    }
}
