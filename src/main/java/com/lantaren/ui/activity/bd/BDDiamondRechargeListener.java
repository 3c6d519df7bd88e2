/*
 * On a confirmed tip dialog, calls the recharge activity's onEnabledChanged(true) and has its view
 * model reload the wallet info. A cancelled dialog is ignored.
 */
package com.lantaren.ui.activity.bd;

import ui.tipdialog.BaseTipDialog;

public final class BDDiamondRechargeListener implements BaseTipDialog.Callback {
    public final BDDiamondRechargeActivity activity;

    public BDDiamondRechargeListener(BDDiamondRechargeActivity bDDiamondRechargeActivity) {
        this.activity = bDDiamondRechargeActivity;
    }

    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            BDDiamondRechargeActivity rechargeActivity = this.activity;
            rechargeActivity.onEnabledChanged(true);
            rechargeActivity.getViewModel().loadWalletInfo();
        }
    }
}
