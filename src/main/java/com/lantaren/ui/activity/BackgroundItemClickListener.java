package com.lantaren.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.net.retrofit.bean.LantaRenBackgroundBean;
import com.lantaren.ui.viewmodel.LantaRenBackgroundViewModel;

/**
 * Applies a previewed room background when its button is clicked. It sends the item's id to the
 * dialog's LantaRenBackgroundViewModel through editLantaRenBackground, then closes the preview
 * dialog.
 */
public final class BackgroundItemClickListener implements View.OnClickListener {
    public final LantaRenBackgroundBean.RoomBackgroundItemBean bean;
    public final LantaRenBackgroundActivity.LantaRenBackgroundPreviewDialog dialog;

    public BackgroundItemClickListener(LantaRenBackgroundBean.RoomBackgroundItemBean roomBackgroundItemBean, LantaRenBackgroundActivity.LantaRenBackgroundPreviewDialog lantaRenBackgroundPreviewDialog) {
        this.bean = roomBackgroundItemBean;
        this.dialog = lantaRenBackgroundPreviewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LantaRenBackgroundBean.RoomBackgroundItemBean bean = this.bean;
        LantaRenBackgroundActivity.LantaRenBackgroundPreviewDialog dialog = this.dialog;
        String id = bean.getId();
        // A null id skips the edit request, but the dialog below is still dismissed.
        if (id != null) {
            ((LantaRenBackgroundViewModel) dialog.getViewModel()).editLantaRenBackground(id);
        }
        // The dialog reference is checked first because getDialog may return null.
        Dialog dialog2 = dialog.getDialog();
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }
}
