/*
 * Handles the transfer confirmation dialog. On confirm, it reads the typed amount from the binding
 * and the user id from the view model's current user info, then starts the transfer with the
 * fragment's performTransferAction as completion.
 */
package com.lantaren.ui.fragment;

import app.lantaren.binding.EditProfilePanel;
import app.model.LantaRenUserResponse;
import ui.tipdialog.BaseTipDialog;

public final class LantaRenCrystalTransferCallback implements BaseTipDialog.Callback {
    public final LantaRenCrystalFragment fragment;

    public LantaRenCrystalTransferCallback(LantaRenCrystalFragment lantaRenCrystalFragment) {
        this.fragment = lantaRenCrystalFragment;
    }

    @Override
    public final void onResult(boolean z) {
        if (z) {
            LantaRenCrystalFragment lantaRenCrystalFragment = this.fragment;
            String obj = ((EditProfilePanel) lantaRenCrystalFragment.getBinding()).etAmountOfCoins.getText().toString();
            LantaRenUserResponse value = lantaRenCrystalFragment.getCrystalViewModel().getUserInfo().getValue();
            // No transfer starts while the user info holds no value.
            if (value != null) {
                String valueOf = String.valueOf(value.getUserId());
                lantaRenCrystalFragment.getCrystalViewModel().transfer(obj, valueOf, lantaRenCrystalFragment::performTransferAction);
            }
        }
    }
}
