/*
 * Loads the next page of jackpot ranking when the gift dialog's scroll view is scrolled to the
 * bottom of its content. On each scroll change it works out how far the content can scroll, which
 * is the first child's measured height minus the scroll view's height. It returns early while a
 * load is in progress, when no more pages exist, or when the content does not overflow. It
 * requests a page only when this scroll crosses that limit downward, and it sets the loading flag
 * before asking the view model for currentPage + 1 with the selected tab id.
 */
package com.lantaren.ui.dialog.giftDialog;

import app.lantaren.binding.LantaRenMainBinding;

import android.view.View;

import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel;

public final class GiftDialogScrollListener implements View.OnScrollChangeListener {
    public final LantaRenGiftDialog dialog;

    public GiftDialogScrollListener(LantaRenGiftDialog lantaRenGiftDialog) {
        this.dialog = lantaRenGiftDialog;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        LantaRenGiftDialog dialog = this.dialog;

        int max;
        View childAt = ((LantaRenMainBinding) dialog.mBinding).scrollView.getChildAt(0);
        if (childAt != null) {
            max = childAt.getMeasuredHeight();
        } else {
            max = 0;
        }
        // This is the maximum scrollY. For example, a 1500 px child in a 600 px view gives 900.
        // When the content is shorter than the view the result is zero or negative, and the check
        // below skips loading.
        int measuredHeight = max - ((LantaRenMainBinding) dialog.mBinding).scrollView.getMeasuredHeight();

        if (dialog.getLoading()) {
            return;
        }

        boolean hasMore = dialog.getHasMore();
        if (!hasMore || measuredHeight <= 0) {
            return;
        }

        // Request the next page once the scroll crosses the bottom of the content
        boolean scrolledPastTrigger = false;
        // Only downward movement counts. Requiring oldScrollY below the limit and scrollY at or
        // past it means that resting at the bottom, or small moves there, do not request again.
        if (scrollY > oldScrollY) {
            if ((oldScrollY < measuredHeight) && (scrollY >= measuredHeight) && hasMore) {
                scrolledPastTrigger = true;
            }
        }

        if (!scrolledPastTrigger) {
            return;
        }

        boolean pageRequested = dialog.getLoading();
        if (pageRequested) {
            return;
        }

        // The flag is set before the request, so later scroll events return at the loading check
        // for as long as it stays set.
        dialog.setLoading(true);
        LantaRenGiftViewModel giftViewModel = dialog.getViewModel();
        int currentPage = dialog.getCurrentPage();
        String selectedTabId = dialog.getSelectedTabId();
        giftViewModel.queryJackpotRank(currentPage + 1, selectedTabId);
    }
}
