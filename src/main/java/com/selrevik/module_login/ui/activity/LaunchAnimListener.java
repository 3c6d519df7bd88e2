package com.selrevik.module_login.ui.activity;

import animview.AnimListener;
import ui.binding.CardBinding;

public final class LaunchAnimListener implements AnimListener {
    public final LaunchActivity activity;

    public LaunchAnimListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        LaunchActivity activity = this.activity;
        // Either callback marks the ad done. Clearing the listener stops further callbacks into
        // the activity.
        activity.adFinished.set(true);
        ((CardBinding) activity.getBinding()).vapAnim.setAnimListener((AnimListener) null);
    }

    @Override
    public void onAnimationRepeat() {
    }

    @Override
    public void onFinish() {
        LaunchActivity activity = this.activity;
        activity.adFinished.set(true);
        ((CardBinding) activity.getBinding()).vapAnim.stopPlay();
        ((CardBinding) activity.getBinding()).vapAnim.setAnimListener((AnimListener) null);
        // The navigated flag keeps goMain from running twice. onAnimationEnd never navigates by
        // itself.
        if (!activity.navigated.get()) {
            activity.goMain();
        }
    }
}
