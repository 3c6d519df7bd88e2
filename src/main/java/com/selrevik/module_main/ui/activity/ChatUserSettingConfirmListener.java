/*
 * Handles the answer to the dialog on the chat settings screen. A yes asks the screen's presenter
 * to block the shown user, and a no re-enables the settings item's title.
 */
package com.selrevik.module_main.ui.activity;

import com.example.module_net.response.UserBean;
import com.selrevik.module_main.present.ChatUserSettingPresenter;

import talnebex.SettingItemBinding;

import ui.tipdialog.BaseTipDialog;

public final class ChatUserSettingConfirmListener implements BaseTipDialog.Callback {
    public final ChatUserSettingActivity activity;

    public ChatUserSettingConfirmListener(ChatUserSettingActivity chatUserSettingActivity) {
        this.activity = chatUserSettingActivity;
    }

    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean z) {
        ChatUserSettingActivity chatUserSettingActivity = this.activity;
        if (z) {
            ChatUserSettingPresenter chatUserSettingPresenter = (ChatUserSettingPresenter) chatUserSettingActivity.getPresent();
            UserBean userBean = chatUserSettingActivity.user;
            String id;
            String userId;
            // A missing user or id does not stop the call: the presenter still receives an empty
            // string.
            if (userBean == null || (id = userBean.getId()) == null || (userId = id.toString()) == null) {
                userId = "";
            }
            chatUserSettingPresenter.blockUser(userId);
            // On a yes answer the title's enabled state is left unchanged here.
            return;
        }
        // Dialog cancelled: re-enable the control
        ((SettingItemBinding) chatUserSettingActivity.getBinding()).title.setEnabled(true);
    }
}
