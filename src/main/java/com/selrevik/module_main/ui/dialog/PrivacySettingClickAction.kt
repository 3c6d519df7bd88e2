/*
 * Click handler for PrivacySettingDialog that branches on the dialog's type: the plain hint only
 * closes, while the VIP variant first opens the VIP screen.
 */
package com.selrevik.module_main.ui.dialog

import android.view.View
import com.netease.nimlib.m.ScreenHelpers

class PrivacySettingClickAction(private val dialog: PrivacySettingDialog) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (dialog.type) {
            DialogType.HintLikeFriend -> dialog.dismissAllowingStateLoss()
            DialogType.HintLikeFriendAndOpenVIP -> {
                ScreenHelpers.route("/module_lantaren/activity/vip")
                    .withInt("vipIndex", dialog.selectedIndex-1)
                    .navigation()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
