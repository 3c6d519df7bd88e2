/*
 * Loads crystal transaction details in pages for the fragment. curSize is the shared offset: 0 on
 * refresh, and the size of mAdapter's data on load-more. The crystals view model receives that
 * offset together with a new callback bound to the fragment. Refresh uses LoadMoreStateLambda2 and
 * load-more uses LoadMoreStateLambda3.
 */
package com.lantaren.ui.fragment;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class LantaRenTransactionCrystalListener implements OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    public final LantaRenTransactionDetailsCrystalFragment fragment;

    public LantaRenTransactionCrystalListener(LantaRenTransactionDetailsCrystalFragment lantaRenTransactionDetailsCrystalFragment) {
        this.fragment = lantaRenTransactionDetailsCrystalFragment;
    }

    /**
     * curSize is cleared before the page request reads it, so a refresh never reuses the previous
     * offset.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LantaRenTransactionDetailsCrystalFragment lantaRenTransactionDetailsCrystalFragment = this.fragment;
        lantaRenTransactionDetailsCrystalFragment.curSize = 0;
        lantaRenTransactionDetailsCrystalFragment.getCrystalsViewModel().getTransactionCrystalsDiamondsList(lantaRenTransactionDetailsCrystalFragment.curSize, new LoadMoreStateLambda2(lantaRenTransactionDetailsCrystalFragment));
    }

    @Override
    public void onLoadMoreRequested() {
        LantaRenTransactionDetailsCrystalFragment lantaRenTransactionDetailsCrystalFragment = this.fragment;
        // The row count is the offset. For example, 12 rows held means the next request starts at
        // 12.
        lantaRenTransactionDetailsCrystalFragment.curSize = lantaRenTransactionDetailsCrystalFragment.mAdapter.data.size();
        lantaRenTransactionDetailsCrystalFragment.getCrystalsViewModel().getTransactionCrystalsDiamondsList(lantaRenTransactionDetailsCrystalFragment.curSize, new LoadMoreStateLambda3(lantaRenTransactionDetailsCrystalFragment));
    }
}
