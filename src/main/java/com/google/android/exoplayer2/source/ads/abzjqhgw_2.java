/*
 * Binds an AdsMediaSource and its ComponentListener into a Runnable that, when run, calls one of
 * two static AdsMediaSource methods chosen by the index, passing the pair in the same order to
 * both.
 */
package com.google.android.exoplayer2.source.ads;

// Runs one of two ads media source tasks, chosen by the case index.
public final class abzjqhgw_2 implements Runnable {
    public final int abushxwq;
    public final AdsMediaSource abnsqlrm;
    public final AdsMediaSource.ComponentListener abvzhyku;

    public abzjqhgw_2(AdsMediaSource adsMediaSource, AdsMediaSource.ComponentListener componentListener, int i) {
        this.abushxwq = i;
        this.abnsqlrm = adsMediaSource;
        this.abvzhyku = componentListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdsMediaSource.ComponentListener componentListener = this.abvzhyku;
        AdsMediaSource adsMediaSource = this.abnsqlrm;
        switch (this.abushxwq) {
            case 0:
                AdsMediaSource.abushxwq(adsMediaSource, componentListener);
                break;
            // Any index other than 0 selects AdsMediaSource.abvqxjzf.
            default:
                AdsMediaSource.abvqxjzf(adsMediaSource, componentListener);
                break;
        }
    }
}
