// Stand-in for ExoPlayer 2's AdsMediaSource (com.google.android.exoplayer2.source.ads, not served by any registry): media with ads
// (the app plays none). Its posted bodies run under the R8 short names kept here: abushxwq starts and
// abvqxjzf stops the ads for a listener, ComponentListener.abzjqhgw takes a new ad playback state unless
// stopped, AdPrepareListener.abzjqhgw records an ad prepared.
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.source.MediaSource;

public final class AdsMediaSource {
    public ComponentListener componentListener;
    public AdPlaybackState adPlaybackState = AdPlaybackState.NONE;

    public static void abushxwq(AdsMediaSource source, ComponentListener componentListener) {
        source.componentListener = componentListener;
    }

    public static void abvqxjzf(AdsMediaSource source, ComponentListener componentListener) {
        componentListener.stop();
        if (source.componentListener == componentListener) {
            source.componentListener = null;
        }
    }

    public final class ComponentListener {
        private boolean stopped;

        public void stop() {
            stopped = true;
        }

        public static void abzjqhgw(ComponentListener listener, AdPlaybackState adPlaybackState) {
            if (listener.stopped) {
                return;
            }
            listener.source().adPlaybackState = adPlaybackState;
        }

        AdsMediaSource source() {
            return AdsMediaSource.this;
        }
    }

    public static final class AdPrepareListener {
        public MediaSource.MediaPeriodId prepared;

        public static void abzjqhgw(AdPrepareListener listener, MediaSource.MediaPeriodId mediaPeriodId) {
            listener.prepared = mediaPeriodId;
        }
    }
}
