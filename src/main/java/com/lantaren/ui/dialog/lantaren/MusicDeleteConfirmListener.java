/*
 * Deletes one music item after the user confirms in a tip dialog. It reaches the music player
 * service through the binder held by the play-music view model, passes the item to deleteMusic as
 * a single-element list, and then shows a delete-success toast.
 */
package com.lantaren.ui.dialog.lantaren;

import kotlin.collections.CollectionsKt;
import model.Music;
import com.lantaren.ui.viewmodel.LantaRenPlayMusicViewModel;

import com.emicaluclator.loancalculations.R;
import com.lantaren.services.MusicPlayerService;
import com.lantaren.services.LantaRenService;
import kotlin.reflect.AppHelpers;
import ui.tipdialog.BaseTipDialog;

public final class MusicDeleteConfirmListener implements BaseTipDialog.Callback {
    public final LantaRenPlayMusicDialog dialog;
    public final Music musicItem;

    public MusicDeleteConfirmListener(LantaRenPlayMusicDialog dialog, Music music) {
        this.dialog = dialog;
        this.musicItem = music;
    }

    @Override
    public final void onResult(boolean isConfirmed) {
        if (isConfirmed) {
            LantaRenPlayMusicViewModel playMusicViewModel = this.dialog.getPlayMusicViewModel();
            Music music = this.musicItem;
            LantaRenService.RoomSession serviceBinder = playMusicViewModel.getBinder();
            // The binder is null when no service session is available. Deletion is then skipped,
            // but the success toast below is still shown.
            if (serviceBinder != null) {
                // The item is wrapped in a one-element list because deleteMusic takes a
                // collection.
                serviceBinder.getService(MusicPlayerService.class).deleteMusic(CollectionsKt.listOf(music));
            }
            AppHelpers.showToast(R.string.lantaren_text_delete_success_toast);
        }
    }
}
