/*
 * Loads diamond transaction details in pages for the fragment. itemCount is the shared offset: 0
 * on refresh, and the adapter's size on load-more. Each request passes that offset with a new
 * callback bound to the fragment. Refresh uses InitListener2Function and load-more uses
 * InitListener3Function, so the two kinds of request complete differently.
 */
package com.lantaren.ui.fragment;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class LantaRenTransactionDiamondsListener implements OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    public final LantaRenTransactionDetailsDiamondsFragment fragment;

    public LantaRenTransactionDiamondsListener(LantaRenTransactionDetailsDiamondsFragment lantaRenTransactionDetailsDiamondsFragment) {
        this.fragment = lantaRenTransactionDetailsDiamondsFragment;
    }

    /**
     * itemCount is reset before it is passed, so the page request always receives 0 on refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LantaRenTransactionDetailsDiamondsFragment lantaRenTransactionDetailsDiamondsFragment = this.fragment;
        lantaRenTransactionDetailsDiamondsFragment.itemCount = 0;
        lantaRenTransactionDetailsDiamondsFragment.getViewModel().getTransactionDetailsDiamondsList(lantaRenTransactionDetailsDiamondsFragment.itemCount, new InitListener2Function(lantaRenTransactionDetailsDiamondsFragment));
    }

    @Override
    public void onLoadMoreRequested() {
        LantaRenTransactionDetailsDiamondsFragment lantaRenTransactionDetailsDiamondsFragment = this.fragment;
        // Taken from the rows already shown. For example, 8 rows means the request passes 8 and
        // continues after them.
        lantaRenTransactionDetailsDiamondsFragment.itemCount = lantaRenTransactionDetailsDiamondsFragment.adapter.data.size();
        lantaRenTransactionDetailsDiamondsFragment.getViewModel().getTransactionDetailsDiamondsList(lantaRenTransactionDetailsDiamondsFragment.itemCount, new InitListener3Function(lantaRenTransactionDetailsDiamondsFragment));
    }
}
