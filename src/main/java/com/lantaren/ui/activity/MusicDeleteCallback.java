package com.lantaren.ui.activity;

import kotlin.collections.CollectionsKt;
import com.emicaluclator.loancalculations.R;
import com.lantaren.ui.viewmodel.MusicListViewModel;

import model.Music;

import ui.tipdialog.BaseTipDialog;

/**
 * Deletes one track after the user confirms. It reads the Music at the stored position from the
 * activity's adapter data, asks MusicListViewModel to delete it as a one-item list, and then shows
 * a success toast.
 */
public final class MusicDeleteCallback implements BaseTipDialog.Callback {
    public final MusicListActivity activity;
    public final int position;

    public MusicDeleteCallback(MusicListActivity musicListActivity, int position) {
        this.activity = musicListActivity;
        this.position = position;
    }

    @Override // ui.tipdialog.BaseTipDialog.Callback
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            MusicListActivity musicListActivity = activity;
            // The position must still be within the adapter data when the dialog answers, or
            // List.get throws IndexOutOfBoundsException.
            Music music = musicListActivity.adapter.data.get(this.position);
            ((MusicListViewModel) musicListActivity.getViewModel())
                    .deleteMusic(CollectionsKt.listOf(music));
            kotlin.reflect.AppHelpers.showToast(R.string.lantaren_text_delete_success_toast);
        }
    }
}
