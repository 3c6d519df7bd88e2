/*
 * Keeps the mic seat pager's selection to one page. When the user switches pages, it clears the
 * highlighted seat on the page being left, then records the new page and refreshes the dialog's
 * indicator.
 */
package com.lantaren.ui.dialog;

import androidx.viewpager2.widget.ViewPager2;

import com.lantaren.ui.adapter.SelectMicAdapter;

public final class MicPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final AgreeUpMicSelectMicNumDialog dialog;

    public MicPageChangeCallback(AgreeUpMicSelectMicNumDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        AgreeUpMicSelectMicNumDialog dialog = this.dialog;

        // 切页时清除上一页的选中麦位
        int prevPage = dialog.currentPage;
        if (prevPage != position) {
            MicSeatPagerAdapter pagerAdapter = dialog.pagerAdapter;
            if (pagerAdapter != null) {
                // The old page's fragment or its adapter may not exist yet; any null skips the
                // clearing.
                MicSeatPageFragment fragment = (MicSeatPageFragment) pagerAdapter.getFragmentsByIndex().get(prevPage);
                if (fragment != null) {
                    SelectMicAdapter adapter = fragment.selectMicAdapter;
                    if (adapter != null) {
                        adapter.setSelectedPosition(-1, false);
                    }
                }
            }
        }

        dialog.currentPage = position;
        dialog.updateIndicator(position);
    }
}
