/*
 * ListenerSet event that captures an event time, a LoadEventInfo and a MediaLoadData. When
 * invoked, it passes them with the listener, cast to AnalyticsListener, to one of three static
 * AnalyticsCollector methods. The kind given last to the constructor picks the method: 0 the
 * first, 1 the second, and any other value, negatives included, the third.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class abjlthth_2 implements ListenerSet.Event {
    public final int abushxwq;

    public final AnalyticsListener.EventTime abnsqlrm;

    public final LoadEventInfo abvzhyku;

    public final MediaLoadData abxieqzw;

    public abjlthth_2(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.abushxwq = kind;
        this.abnsqlrm = eventTime;
        this.abvzhyku = loadEventInfo;
        this.abxieqzw = mediaLoadData;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener l = (AnalyticsListener) listener;
        switch (this.abushxwq) {
            case 0:
                AnalyticsCollector.abosbabo(this.abnsqlrm, this.abvzhyku, this.abxieqzw, l);
                return;
            case 1:
                AnalyticsCollector.abtrxybr(this.abnsqlrm, this.abvzhyku, this.abxieqzw, l);
                return;
            default:
                AnalyticsCollector.abgaigar(this.abnsqlrm, this.abvzhyku, this.abxieqzw, l);
                return;
        }
    }
}
