/*
 * ListenerSet event that captures an event time, a boolean and an int. When invoked, it passes
 * them with the listener, cast to AnalyticsListener, to one of two static AnalyticsCollector
 * methods. The kind given last to the constructor picks the method: 0 the first, any other value
 * the second.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class abneyxcz_2 implements ListenerSet.Event {
    public final int abushxwq;
    public final AnalyticsListener.EventTime abnsqlrm;
    public final boolean abvzhyku;
    public final int abxieqzw;

    public abneyxcz_2(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState, int kind) {
        this.abushxwq = kind;
        this.abnsqlrm = eventTime;
        this.abvzhyku = playWhenReady;
        this.abxieqzw = playbackState;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener l = (AnalyticsListener) listener;
        switch (this.abushxwq) {
            case 0:
                AnalyticsCollector.absmwgcx(this.abnsqlrm, this.abvzhyku, this.abxieqzw, l);
                return;
            default:
                AnalyticsCollector.abizctid(this.abnsqlrm, this.abvzhyku, this.abxieqzw, l);
                return;
        }
    }
}
