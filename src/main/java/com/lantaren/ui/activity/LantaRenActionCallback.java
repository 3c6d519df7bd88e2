package com.lantaren.ui.activity;

import ui.tipdialog.BaseTipDialog;

/**
 * Forwards a confirmed dialog answer to the activity's view model as handleAction, using the
 * position captured at construction. A cancelled dialog does nothing.
 */
public final class LantaRenActionCallback implements BaseTipDialog.Callback {
    public final LantaRenActivity activity;
    public final int position;

    public LantaRenActionCallback(LantaRenActivity lantaRenActivity, int position) {
        this.activity = lantaRenActivity;
        this.position = position;
    }

    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            activity.getViewModel().handleAction(position);
        }
    }
}
