/*
 * Single-line, centred, end-ellipsized tab title for a MagicIndicator navigator that switches
 * colour, and optionally text size, between selected and deselected states. Each selection
 * callback first goes to an optional inner title view and is then applied here. The content bounds
 * methods report where the drawn text sits, so an indicator can fit the text instead of the whole
 * tab.
 */
package com.lantaren.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.example.common.utils.ScreenUtil;

public class PagerTitleTextView extends AppCompatTextView implements IMeasurablePagerTitleView {

    /**
     * Optional; while it is null, the selection callbacks only restyle this view.
     */
    public IPagerTitleView innerPagerTitleView;
    public int normalColor;
    public int selectedColor;
    public float selectedSize;
    public float normalSize;

    public PagerTitleTextView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // 10dp of horizontal padding on each side and no vertical padding, so the text centres in
        // the full tab height.
        int dp10 = ScreenUtil.dpToPx(10.0f);
        setPadding(dp10, 0, dp10, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
        setTextColor(normalColor);
        // The size changes only when a selected size above zero has been set, so leaving it at 0
        // keeps the size set elsewhere. setTextSize reads the value as sp.
        if (selectedSize > 0) setTextSize(normalSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
        int color = selectedColor;
        setTextColor(color);
        // Style 0 is Typeface.NORMAL, so selecting a tab resets it to a non-bold typeface.
        Typeface typeface = Typeface.defaultFromStyle(0);
        setTypeface(typeface);
        if (selectedSize > 0) setTextSize(selectedSize);
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fantMetrics = getPaint().getFontMetrics();
        // Returns half the font height below the vertical centre. For a 40px-tall view with font
        // top -30 and bottom 8: 38 / 2 + 20 = 39.
        return (int) ((fantMetrics.bottom - fantMetrics.top) / 2.0f + getHeight() / 2);
    }

    @Override
    public int getContentLeft() {
        String text = "";
        Rect bounds = new Rect();
        // For multi-line text, only the line with the most characters is measured; on a tie, the
        // first such line is kept.
        if (getText().toString().contains("\n")) {
            String[] strings = getText().toString().split("\\n");
            for (String string : strings) {
                if (string.length() > text.length()) text = string;
            }
        } else {
            text = getText().toString();
        }
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        int paint = bounds.width();

        int left = getLeft();
        // Returns the left edge of the centred text in parent coordinates. With left 100, width
        // 200 and text 80px wide: 100 + 100 - 40 = 160.
        return left + getWidth() / 2 - paint / 2;
    }

    @Override
    public int getContentRight() {
        String text = "";
        Rect bounds = new Rect();
        if (getText().toString().contains("\n")) {
            String[] strings = getText().toString().split("\\n");
            for (String string : strings) {
                if (string.length() > text.length()) text = string;
            }
        } else {
            text = getText().toString();
        }
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        // Uses the same measurement as getContentLeft, mirrored. With left 100, width 200 and text
        // 80px: 200 + 40 = 240.
        return (getLeft() + getWidth() / 2) + (bounds.width() / 2);
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float height = metrics.bottom - metrics.top;
        // Measured from the view's own top, unlike the left and right values, which add getLeft().
        // For a 40px view and a 38px font: 20 - 19 = 1.
        return (int) (getHeight() / 2 - height / 2.0f);
    }

    public void setBoldText(boolean bold) {
    }

    public void setDrawEnd(int res) {
        Context context = getContext();
        Drawable draw = ContextCompat.getDrawable(context, res);
        // Puts the drawable at the right end at its intrinsic size and clears the other three
        // compound drawables.
        setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
    }


    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public float getNormalSize() {
        return normalSize;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public float getSelectedSize() {
        return selectedSize;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }


    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        this.innerPagerTitleView = innerPagerTitleView;
    }

}
