/*
 * Closes a confirmation dialog raised from a ConversationFragment popup.
 */
package com.selrevik.module_main.ui.fragment;

import android.widget.PopupWindow;

import com.selrevik.module_main.present.ConversationPresenter;

import ui.tipdialog.BaseTipDialog;

public final class PopupTipCallback implements BaseTipDialog.Callback {
    public final ConversationFragment fragment;
    public final PopupWindow popupWindow;

    public PopupTipCallback(ConversationFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onResult(boolean bFlag) {
        // A confirm clears every unread count through the presenter's message service, then closes
        // the popup. A cancel leaves the popup open.
        if (bFlag){
            ((ConversationPresenter) fragment.getPresenter()).msgService.clearAllUnreadCount();
            popupWindow.dismiss();
        }
    }
}
