/*
 * Loads coin transaction details in pages for the fragment. pageIndex is the shared offset.
 * Refresh sets it to 0 and load-more sets it to the adapter's size, so it counts rows, not pages.
 * Each request gets a new callback bound to the fragment: InitListener3Action on refresh and
 * InitListener4Action on load-more.
 */
package com.lantaren.ui.fragment;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class LantaRenTransactionCoinsListener implements OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    public final LantaRenTransactionDetailsCoinsFragment fragment;

    public LantaRenTransactionCoinsListener(LantaRenTransactionDetailsCoinsFragment lantaRenTransactionDetailsCoinsFragment) {
        this.fragment = lantaRenTransactionDetailsCoinsFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LantaRenTransactionDetailsCoinsFragment lantaRenTransactionDetailsCoinsFragment = this.fragment;
        // Cleared before the request reads it.
        lantaRenTransactionDetailsCoinsFragment.pageIndex = 0;
        lantaRenTransactionDetailsCoinsFragment.getViewModel().getTransactionDetailsCoinsList(lantaRenTransactionDetailsCoinsFragment.pageIndex, new InitListener3Action(lantaRenTransactionDetailsCoinsFragment));
    }

    @Override
    public void onLoadMoreRequested() {
        LantaRenTransactionDetailsCoinsFragment lantaRenTransactionDetailsCoinsFragment = this.fragment;
        // With 40 rows shown, the next request passes 40.
        lantaRenTransactionDetailsCoinsFragment.pageIndex = lantaRenTransactionDetailsCoinsFragment.adapter.data.size();
        lantaRenTransactionDetailsCoinsFragment.getViewModel().getTransactionDetailsCoinsList(lantaRenTransactionDetailsCoinsFragment.pageIndex, new InitListener4Action(lantaRenTransactionDetailsCoinsFragment));
    }
}
