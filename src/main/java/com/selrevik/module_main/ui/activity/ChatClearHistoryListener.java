/*
 * Confirmation callback for clearing a one-to-one chat. On a yes answer it clears the server
 * history for the user shown in the settings screen, shows a success toast, and posts a
 * ClearSomeoneHistoryEvent on the default EventBus for any subscribers. A no answer does nothing.
 */
package com.selrevik.module_main.ui.activity;

import com.emicaluclator.loancalculations.R;
import com.example.module_net.response.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.greenrobot.eventbus.EventBus;
import events.ClearSomeoneHistoryEvent;

import kotlin.reflect.AppHelpers;

import ui.tipdialog.BaseTipDialog;

public final class ChatClearHistoryListener implements BaseTipDialog.Callback {
    public final ChatUserSettingActivity activity;

    public ChatClearHistoryListener(ChatUserSettingActivity chatUserSettingActivity) {
        this.activity = chatUserSettingActivity;
    }

    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean z) {
        String str;
        if (z) {
            MsgService service = NIMClient.getService(MsgService.class);
            ChatUserSettingActivity chatUserSettingActivity = this.activity;
            UserBean user = chatUserSettingActivity.user;
            // When the screen has no user, a null account is passed straight to
            // clearServerHistory.
            String account = user != null ? user.getIdKey() : null;
            SessionTypeEnum sessionType = SessionTypeEnum.P2P;
            service.clearServerHistory(account, sessionType);
            // The toast appears right after the call is made, without waiting for any result from
            // the service.
            AppHelpers.showToast(chatUserSettingActivity.getString(R.string.text_delete_success));
            EventBus eventDispatcher = EventBus.getDefault();
            UserBean userBean = chatUserSettingActivity.user;
            // Unlike the account above, the event never carries null: a missing user or id key
            // becomes an empty string.
            if (userBean == null || (str = userBean.getIdKey()) == null) {
                str = "";
            }
            eventDispatcher.post(new ClearSomeoneHistoryEvent(str, sessionType));
        }
    }
}
