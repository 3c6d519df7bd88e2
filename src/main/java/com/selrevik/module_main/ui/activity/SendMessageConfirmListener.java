package com.selrevik.module_main.ui.activity;

import com.selrevik.module_main.viewModel.OfficialMessageViewModel;

import ui.tipdialog.BaseTipDialog;

/**
 * Holds the text and conversation id given at creation. Only a confirm calls lantaRenCrystalLogTradeCrystal, with
 * text first, and the view model is read at that moment.
 */
public final class SendMessageConfirmListener implements BaseTipDialog.Callback {
    private final Chatp2pActivity activity;
    private final String conversationId;
    private final String text;

    public SendMessageConfirmListener(Chatp2pActivity activity, String conversationId, String text) {
        this.activity = activity;
        this.conversationId = conversationId;
        this.text = text;
    }

    @Override
    public final void onResult(boolean action) {
        if(action)
            ((OfficialMessageViewModel) activity.viewModel.getValue()).lantaRenCrystalLogTradeCrystal(text, conversationId);
    }
}
