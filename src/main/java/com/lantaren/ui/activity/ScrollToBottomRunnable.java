package com.lantaren.ui.activity;

import androidx.core.widget.NestedScrollView;

/**
 * Smoothly scrolls the agency edit form to an absolute position worked out from its introduction
 * counter.
 */
public final class ScrollToBottomRunnable implements Runnable {
    public final AgencyEditActivity activity;

    public ScrollToBottomRunnable(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AgencyEditActivity editActivity = this.activity;
        // Scroll so that the bottom of the introduction counter is visible above the bottom padding.
        int bottom = editActivity.getBinding().tvLantaRenAgencyEditAgencyIntroductionSize.getBottom();
        int height = editActivity.getBinding().scrollView.getHeight() - editActivity.getBinding().scrollView.getPaddingBottom();
        if (height < 0) {
            height = 0;
        }
        // The target scroll Y is the counter's bottom minus the visible height, clamped at 0. For
        // example, with a bottom of 900, a height of 600 and padding of 40, the target is 900 -
        // 560 = 340.
        int i = bottom - height;
        if (i < 0) {
            i = 0;
        }
        NestedScrollView nestedScrollView = editActivity.getBinding().scrollView;
        // smoothScrollBy takes deltas, so the current scroll offsets are subtracted to land on the
        // absolute position (0, target).
        nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), i - nestedScrollView.getScrollY());
    }
}
