// Stand-in for ExoPlayer 2's ServerSideInsertedAdsMediaSource (com.google.android.exoplayer2.source.ads, not served by any registry):
// keeps the ad playback state it is given; abzjqhgw (R8 short name of its posted body) sets it.
package com.google.android.exoplayer2.source.ads;

public final class ServerSideInsertedAdsMediaSource {
    public AdPlaybackState adPlaybackState = AdPlaybackState.NONE;

    public static void abzjqhgw(ServerSideInsertedAdsMediaSource source, AdPlaybackState adPlaybackState) {
        source.adPlaybackState = adPlaybackState;
    }
}
