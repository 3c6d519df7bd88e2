/*
 * Handles the answer of the tip dialog shown before a diamond redemption on
 * BDDiamondRechargeActivity. The selected tier is read from the view model at the moment the user
 * confirms.
 */
package com.lantaren.ui.activity.bd;

import app.model.LantaRenDiamond2CoinsResponse;
import com.lantaren.ui.viewmodel.bd.BdDataViewModel;
import ui.tipdialog.BaseTipDialog;

public final class RedeemConfirmListener implements BaseTipDialog.Callback {
    public final BDDiamondRechargeActivity activity;

    public RedeemConfirmListener(BDDiamondRechargeActivity bDDiamondRechargeActivity) {
        this.activity = bDDiamondRechargeActivity;
    }

    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean confirmed) {
        // A confirm redeems the tier the redeem dialog was built for; a cancel changes nothing.
        if (confirmed) {
            BdDataViewModel viewModel = this.activity.getViewModel();
            // If no tier is selected, the id passed on is null.
            LantaRenDiamond2CoinsResponse selected = viewModel.getSelectedExchange().getValue();
            viewModel.exchangeDiamonds(selected == null ? null : selected.getId());
        }
    }
}
