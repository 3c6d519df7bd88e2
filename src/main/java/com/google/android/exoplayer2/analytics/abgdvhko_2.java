/*
 * ListenerSet event that captures an event time and a MediaMetadata. When invoked, it passes them
 * with the listener, cast to AnalyticsListener, to one of two static AnalyticsCollector methods.
 * The kind given last to the constructor picks the method: 0 the first, any other value the
 * second.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.util.ListenerSet;

public final class abgdvhko_2 implements ListenerSet.Event {

    public final int abushxwq;

    public final AnalyticsListener.EventTime abnsqlrm;

    public final MediaMetadata abvzhyku;

    public abgdvhko_2(AnalyticsListener.EventTime eventTime, MediaMetadata metadata, int kind) {
        this.abushxwq = kind;
        this.abnsqlrm = eventTime;
        this.abvzhyku = metadata;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener l = (AnalyticsListener) listener;
        switch (this.abushxwq) {
            case 0:
                AnalyticsCollector.abvpnkju(this.abnsqlrm, this.abvzhyku, l);
                return;
            default:
                AnalyticsCollector.abflyvbb(this.abnsqlrm, this.abvzhyku, l);
                return;
        }
    }
}
