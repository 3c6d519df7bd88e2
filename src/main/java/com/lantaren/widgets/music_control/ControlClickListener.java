/*
 * One click handler serves two controls of MusicPlayerControlView, picked by the action passed in:
 * 0 steps to the next play mode, and any other value opens or closes the volume view. Both
 * branches read and write the view's public fields directly and then report the new state to the
 * view's optional MusicPlayerListener.
 */
package com.lantaren.widgets.music_control;

import android.view.View;
import android.widget.ImageView;

import com.example.common.utils.ViewUtils;
import com.lantaren.bean.PlayerMode;

import kotlin.NoWhenBranchMatchedException;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * 0 selects the play-mode branch; every other value takes the volume branch.
     */
    public final int action;
    public final MusicPlayerControlView playerView;

    public ControlClickListener(MusicPlayerControlView playerView, int action) {
        this.action = action;
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int defaultValue = MusicPlayerControlView.DEFAULT_VALUE;
                PlayerMode nextMode;
                // The next mode is picked by the ordinal of the current one
                switch (playerView.playMode.ordinal()) {
                    // For example, a current mode with ordinal 0 becomes Random, and one with
                    // ordinal 2 becomes AllCycle.
                    case 0: {
                        nextMode = PlayerMode.Random;
                        break;
                    }
                    case 1: {
                        nextMode = PlayerMode.SingleCycle;
                        break;
                    }
                    case 2: {
                        nextMode = PlayerMode.AllCycle;
                        break;
                    }
                    // Any ordinal above 2 throws, so a new PlayerMode constant needs its own case
                    // here.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                playerView.setPlayMode(nextMode);
                MusicPlayerControlView.MusicPlayerListener listener = playerView.musicPlayerListener;
                if (listener != null) {
                    // The listener gets the mode read back from the view after setPlayMode, not
                    // the local nextMode.
                    listener.onPlayModeChanged(playerView.playMode);
                }
                break;
            }
            default: {
                int defaultValue = MusicPlayerControlView.DEFAULT_VALUE;
                int[] location = new int[2];
                View volumeView = playerView.volumeView;
                // Without a volume view the click does nothing and the listener is not called.
                if (volumeView == null) return;
                boolean visible = volumeView.getVisibility() == View.VISIBLE;
                boolean notVisible = !visible;
                // The view is moved only when it is being opened: its translationX is set to the
                // ivVolume icon's screen x, so an icon at x=640 gives 640.
                if (notVisible) {
                    ((ImageView) playerView.binding.ivVolume).getLocationOnScreen(location);
                    volumeView.setTranslationX(location[0]);
                }
                // The view counts as open only when it is VISIBLE, so INVISIBLE and GONE both lead
                // to opening it.
                ViewUtils.setVisible(volumeView, notVisible);
                MusicPlayerControlView.MusicPlayerListener listener = playerView.musicPlayerListener;
                if (listener != null) {
                    // The listener receives true when the volume view is being opened and false
                    // when it is being closed.
                    listener.onSeekTrackingChanged(notVisible);
                }
                break;
            }
        }
    }
}
