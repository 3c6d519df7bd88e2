package com.lantaren.ui.activity.agency;

import functions.Function0;

import kotlin.abghhqmz_2;

import ui.tipdialog.BaseTipDialog;

/**
 * Forwards the dialog result to a callback, which is ignored when null.
 */
public final class AgencyFreePolicyWithdrawListener implements BaseTipDialog.Callback {
    public final Function0<abghhqmz_2> callback;

    public AgencyFreePolicyWithdrawListener(Function0<abghhqmz_2> callback) {
        this.callback = callback;
    }

    // Runs the callback whatever the dialog result is.
    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean confirmed) {
        Function0<abghhqmz_2> function = this.callback;
        if (function != null) {
            ((AgencyFreePolicyMemberWithdrawActivity$initListener$3$1) function).invoke();
        }
    }
}
