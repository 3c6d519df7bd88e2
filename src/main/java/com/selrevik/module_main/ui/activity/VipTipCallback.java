/*
 * Does nothing on cancel; on confirm it routes to the VIP page with vipIndex lowered by one and
 * floored at zero, so 3 sends 2, and 0 or 1 both send 0.
 */
package com.selrevik.module_main.ui.activity;

import ui.tipdialog.BaseTipDialog;

/**
 * 确认后跳转到VIP页面
 */
public final class VipTipCallback implements BaseTipDialog.Callback {
    private final int vipIndex;
    public VipTipCallback(int vipIndex) {
        this.vipIndex = vipIndex;
    }
    @Override
    public final void onResult(boolean action) {
        if (action) {
            com.netease.nimlib.m.ScreenHelpers.route("/module_lantaren/activity/vip")
                    .withInt("vipIndex", Math.max(vipIndex - 1, 0))
                    .navigation();
        }
    }
}
