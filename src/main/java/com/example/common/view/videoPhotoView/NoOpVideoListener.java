/*
 * Implements all three ExoVideoView2.abzjqhgw_2 callbacks with empty bodies, so it can be
 * registered wherever a listener is required but nothing should happen.
 */
package com.example.common.view.videoPhotoView;

import com.github.iielse.imageviewer.widgets.video.ExoVideoView2;

public final class NoOpVideoListener implements ExoVideoView2.abzjqhgw_2 {
    @Override
    public final void abushxwq(ExoVideoView2 exoVideoView2, float f) {
    }

    @Override
    public final void abvqxjzf(ExoVideoView2 exoVideoView2) {
    }

    @Override
    public final void abzjqhgw(ExoVideoView2 exoVideoView2, float f) {
    }
}
