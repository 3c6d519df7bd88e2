/*
 * Confirmation callback for deleting one chat message. On a yes answer, and only for an outgoing
 * message, it deletes the message through MsgService.deleteChattingHistory, removes it from the
 * controller's adapter and shows a success toast. If either step throws, a failure toast is shown
 * instead.
 */
package com.selrevik.module_main.ui.dialog;

import com.emicaluclator.loancalculations.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.selrevik.module_main.response.ChatMessageBean;

import kotlin.reflect.AppHelpers;

import ui.tipdialog.BaseTipDialog;

public final class DeleteMessageConfirmListener implements BaseTipDialog.Callback {
    public final ChatMessageActionController controller;
    /**
     * The message is fixed at construction, so the dialog always acts on the item it was opened
     * for.
     */
    public final ChatMessageBean message;

    public DeleteMessageConfirmListener(ChatMessageActionController controller, ChatMessageBean message) {
        this.controller = controller;
        this.message = message;
    }

    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean z) {
        // A declined dialog or an incoming message ends here with no toast at all.
        if (z) {
            ChatMessageActionController controller = this.controller;
            ChatMessageBean message = this.message;
            // Only outgoing messages can be deleted
            if (message.message.getMessage().getDirect() == MsgDirectionEnum.Out) {
                try {
                    NIMClient.getService(MsgService.class).deleteChattingHistory(message.message.getMessage());
                    // The adapter row is removed only after the delete call returns without
                    // throwing.
                    controller.getAdapter().removeMessage(message);
                    AppHelpers.showToast(R.string.module_char_message_deleted);
                    return;
                } catch (Exception e) {
                    AppHelpers.showToast(R.string.module_char_message_delete_failed);
                    return;
                }
            }
        }
    }
}
