/*
 * Reports a seek-bar drag to MusicPlayerControlView's listener only when the user lets go;
 * progress changes during the drag and the start of the drag are ignored.
 */
package com.lantaren.widgets.music_control;

import android.widget.SeekBar;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicPlayerControlView playerView;

    public ProgressSeekListener(MusicPlayerControlView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // With a null bar nothing is reported.
        if (seekBar == null) return;
        final int progress = seekBar.getProgress();
        // The max is sent along with the position, so progress 30 of max 120 tells the receiver a
        // quarter.
        final int totalProgress = seekBar.getMax();
        MusicPlayerControlView.MusicPlayerListener listener = playerView.musicPlayerListener;
        if (listener != null) {
            listener.onProgressChanged(progress, totalProgress);
        }
    }
}
