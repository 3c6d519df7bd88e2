/*
 * ListenerSet event that captures an event time, a string and two longs. When invoked, it casts
 * the listener to AnalyticsListener and passes it with those values to one of two static
 * AnalyticsCollector methods. The kind, given last to the constructor, chooses the method: 0
 * selects the first, any other value the second.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class abhftwmi_2 implements ListenerSet.Event {
    public final int abushxwq;

    public final AnalyticsListener.EventTime abnsqlrm;

    public final String abvzhyku;

    public final long abxieqzw;

    public final long absllqlh;

    public abhftwmi_2(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs, int kind) {
        this.abushxwq = kind;
        this.abnsqlrm = eventTime;
        this.abvzhyku = decoderName;
        this.abxieqzw = initializedTimestampMs;
        this.absllqlh = initializationDurationMs;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.abushxwq) {
            case 0: {
                AnalyticsListener l = (AnalyticsListener) listener;
                // Copying the fields into locals changes nothing; the same values reach the call
                // in the same order.
                String str = this.abvzhyku;
                long j = this.abxieqzw;
                AnalyticsCollector.abrpptcy(this.abnsqlrm, str, j, this.absllqlh, l);
                return;
            }
            default: {
                AnalyticsListener l = (AnalyticsListener) listener;
                String str = this.abvzhyku;
                long j = this.abxieqzw;
                AnalyticsCollector.abwlijkj(this.abnsqlrm, str, j, this.absllqlh, l);
                return;
            }
        }
    }
}
