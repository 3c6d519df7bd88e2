/*
 * Wraps three static ad callbacks in one Runnable type: index 0 passes a MediaPeriodId to
 * AdPrepareListener, index 1 passes an AdPlaybackState to ComponentListener, and any other index
 * passes an AdPlaybackState to ServerSideInsertedAdsMediaSource.
 */
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.source.MediaSource;

// Runs one of three ad-related tasks, chosen by the case index.
public final class abushxwq_2 implements Runnable {
    public final int abushxwq;
    public final Object abnsqlrm;
    public final Object abvzhyku;

    public abushxwq_2(int i, Object obj, Object obj2) {
        this.abushxwq = i;
        this.abnsqlrm = obj;
        this.abvzhyku = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.abnsqlrm;
        Object obj2 = this.abvzhyku;
        // Casts happen only here, so an object that does not fit its index fails when run
        // executes, not at construction.
        switch (this.abushxwq) {
            case 0:
                AdsMediaSource.AdPrepareListener.abzjqhgw((AdsMediaSource.AdPrepareListener) obj, (MediaSource.MediaPeriodId) obj2);
                break;
            case 1:
                AdsMediaSource.ComponentListener.abzjqhgw((AdsMediaSource.ComponentListener) obj, (AdPlaybackState) obj2);
                break;
            default:
                ServerSideInsertedAdsMediaSource.abzjqhgw((ServerSideInsertedAdsMediaSource) obj, (AdPlaybackState) obj2);
                break;
        }
    }
}
