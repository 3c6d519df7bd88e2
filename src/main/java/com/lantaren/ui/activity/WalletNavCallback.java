/*
 * When the dialog is confirmed, navigates to the wallet activity route, passing 0 with the key
 * index.
 */
package com.lantaren.ui.activity;

import ui.tipdialog.BaseTipDialog;

public final class WalletNavCallback implements BaseTipDialog.Callback {
    @Override
    public final void onResult(boolean res) {
        if (res) com.netease.nimlib.m.ScreenHelpers.navigateWithInt(0, "/module_lantaren/activity/wallet", "index");
    }
}
