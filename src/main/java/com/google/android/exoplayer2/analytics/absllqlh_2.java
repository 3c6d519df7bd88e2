/*
 * ListenerSet event that captures an event time and one int. When invoked, it passes them with the
 * listener, cast to AnalyticsListener, to one of seven static AnalyticsCollector methods. The kind
 * given last to the constructor picks the method: kinds 0 through 5 each map to their own method,
 * and everything else falls to the last one.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class absllqlh_2 implements ListenerSet.Event {
    public final int abushxwq;

    public final AnalyticsListener.EventTime abnsqlrm;

    public final int abvzhyku;

    public absllqlh_2(AnalyticsListener.EventTime eventTime, int value, int kind) {
        this.abushxwq = kind;
        this.abnsqlrm = eventTime;
        this.abvzhyku = value;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener l = (AnalyticsListener) listener;
        switch (this.abushxwq) {
            case 0:
                AnalyticsCollector.abfyvvtr(this.abnsqlrm, this.abvzhyku, l);
                return;
            case 1:
                AnalyticsCollector.abhftwmi(this.abnsqlrm, this.abvzhyku, l);
                return;
            case 2:
                AnalyticsCollector.abwopnea(this.abnsqlrm, this.abvzhyku, l);
                return;
            case 3:
                AnalyticsCollector.abojawnj(this.abnsqlrm, this.abvzhyku, l);
                return;
            case 4:
                AnalyticsCollector.abtxzjze(this.abnsqlrm, this.abvzhyku, l);
                return;
            case 5:
                AnalyticsCollector.abjlthth(this.abnsqlrm, this.abvzhyku, l);
                return;
            // Kind 6 and any value outside 0 to 5, negatives included, land here. For example,
            // kind 9 calls abppuruu.
            default:
                AnalyticsCollector.abppuruu(this.abnsqlrm, this.abvzhyku, l);
                return;
        }
    }
}
