/*
 * ListenerSet event that captures an event time and a MediaLoadData. When invoked, it passes them
 * with the listener, cast to AnalyticsListener, to one of two static AnalyticsCollector methods.
 * The kind given last to the constructor picks the method: 0 the first, any other value the
 * second.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class abbotzda_2 implements ListenerSet.Event {
    public final int abushxwq;

    public final AnalyticsListener.EventTime abnsqlrm;

    public final MediaLoadData abvzhyku;

    public abbotzda_2(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int kind) {
        this.abushxwq = kind;
        this.abnsqlrm = eventTime;
        this.abvzhyku = mediaLoadData;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener l = (AnalyticsListener) listener;
        switch (this.abushxwq) {
            case 0:
                AnalyticsCollector.abgdlsos(this.abnsqlrm, this.abvzhyku, l);
                return;
            default:
                AnalyticsCollector.abrjtsrl(this.abnsqlrm, this.abvzhyku, l);
                return;
        }
    }
}
