/*
 * Wraps an optional Kotlin Function0 so it can serve as a tip dialog callback.
 */
package com.lantaren.ui.activity.agency;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ui.tipdialog.BaseTipDialog;

public final class AgencyFreePolicyWithdrawListener implements BaseTipDialog.Callback {
    public final Function0<Unit> callback;

    /**
     * The callback may be null, and in that case onResult does nothing.
     */
    public AgencyFreePolicyWithdrawListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    // Runs the callback whatever the dialog result is.
    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean confirmed) {
        Function0<Unit> function = this.callback;
        if (function != null) {
            function.invoke();
        }
    }
}
