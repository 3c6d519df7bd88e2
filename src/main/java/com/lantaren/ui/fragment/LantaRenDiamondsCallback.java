package com.lantaren.ui.fragment;

import ui.tipdialog.BaseTipDialog;

/**
 * Handles the dialog result on the diamonds screen.
 */
public final class LantaRenDiamondsCallback implements BaseTipDialog.Callback {
    public final LantaRenDiamondsFragment fragment;

    public LantaRenDiamondsCallback(LantaRenDiamondsFragment lantaRenDiamondsFragment) {
        this.fragment = lantaRenDiamondsFragment;
    }

    /**
     * A declined dialog does nothing. Confirming calls onEnabledChanged(true) and then exchanges the
     * selected diamonds for coins.
     */
    @Override
    public final void onResult(boolean z) {
        LantaRenDiamondsFragment lantaRenDiamondsFragment = this.fragment;
        if (z) {
            lantaRenDiamondsFragment.onEnabledChanged(true);
            lantaRenDiamondsFragment.getDiamondsViewModel().exchange();
        }
    }
}
