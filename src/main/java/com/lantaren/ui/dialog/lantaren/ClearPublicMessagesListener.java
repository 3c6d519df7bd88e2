/*
 * When a tip dialog is confirmed, sends a request to clear the public messages of the room with
 * the stored id and shows a success toast once the response arrives. A cancelled dialog sends
 * nothing.
 */
package com.lantaren.ui.dialog.lantaren;

import app.model.ClearPublicMessagesRequest;

import com.emicaluclator.loancalculations.R;

import com.net.retrofit.http.RetrofitManager2;

import kotlin.reflect.AppHelpers;
import ui.tipdialog.BaseTipDialog;

public final class ClearPublicMessagesListener implements BaseTipDialog.Callback {
    public final long roomId;

    /**
     * Only the room id is kept from the constructor arguments.
     */
    public ClearPublicMessagesListener(LantaRenFuncV2Dialog dialog, long roomId) {
        this.roomId = roomId;
    }

    @Override
    public final void onResult(boolean isConfirmed) {
        if (isConfirmed) {
            AppHelpers.subscribeRequest(RetrofitManager2.INSTANCE.getApiService().clearPublicMessages(new ClearPublicMessagesRequest(this.roomId)), response -> {
                AppHelpers.showToast(R.string.lantaren_text_clear_messages_success);
                return kotlin.Unit.INSTANCE;
            }, null, null, true, null, 54);
        }
    }
}
