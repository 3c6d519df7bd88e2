/*
 * Reacts to the launch screen's VAP animation. Completion and destruction both mark the ad as
 * completed and detach this listener, but only destruction also stops playback and moves on to the
 * main screen.
 */
package com.selrevik.module_login.ui.activity;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import ui.binding.CardBinding;

public final class LaunchAnimListener implements IAnimListener {
    public final LaunchActivity activity;

    public LaunchAnimListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoComplete() {
        LaunchActivity activity = this.activity;
        activity.getAdCompleted().set(true);
        ((CardBinding) activity.getBinding()).vapAnim.setAnimListener((IAnimListener) null);
    }

    public void onAnimationRepeat() {
    }

    @Override
    public void onVideoDestroy() {
        LaunchActivity activity = this.activity;
        // On destruction the flag is set before playback is stopped and the listener is removed.
        activity.getAdCompleted().set(true);
        ((CardBinding) activity.getBinding()).vapAnim.stopPlay();
        ((CardBinding) activity.getBinding()).vapAnim.setAnimListener((IAnimListener) null);
        // The navigated flag keeps goMain from running twice. onVideoComplete never navigates by
        // itself.
        if (!activity.getHasNavigated().get()) {
            activity.goMain();
        }
    }
}
