/*
 * Turns a confirmation from a tip dialog into a VIP purchase on the owning fragment. A rejected
 * dialog, a fragment with no loaded VIP response, or a response without an id does nothing.
 * Otherwise the callback flags a pending purchase, calls onEnabledChanged(true) and asks the view
 * model to buy that id.
 */
package com.lantaren.ui.fragment;

import com.net.retrofit.bean.LantaRenVipResponse;
import ui.tipdialog.BaseTipDialog;

public final class LantaRenVipCallback implements BaseTipDialog.Callback {
    public final LantaRenVipFragment fragment;

    public LantaRenVipCallback(LantaRenVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean confirmed) {
        LantaRenVipResponse vipResponse;
        String id;
        if (!confirmed || (vipResponse = this.fragment.vipResponse) == null || (id = vipResponse.getId()) == null) {
            return;
        }
        LantaRenVipFragment lantaRenVipFragment = this.fragment;
        lantaRenVipFragment.purchasePending = true;
        lantaRenVipFragment.onEnabledChanged(true);
        lantaRenVipFragment.getViewModel().buyVip(id);
    }
}
