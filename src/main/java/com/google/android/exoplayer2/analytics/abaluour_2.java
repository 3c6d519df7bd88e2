/*
 * ListenerSet event that captures an event time, an int and two longs. When invoked with a
 * listener, it casts the listener to AnalyticsListener and passes it with those values to a static
 * AnalyticsCollector method. The kind given as the last constructor argument picks the target: 0
 * picks the first method, any other value the second.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class abaluour_2 implements ListenerSet.Event {
    public final int abushxwq;

    public final AnalyticsListener.EventTime abnsqlrm;

    public final int abvzhyku;

    public final long abxieqzw;

    public final long absllqlh;

    public abaluour_2(AnalyticsListener.EventTime eventTime, int index, long positionMs, long durationMs, int kind) {
        this.abushxwq = kind;
        this.abnsqlrm = eventTime;
        this.abvzhyku = index;
        this.abxieqzw = positionMs;
        this.absllqlh = durationMs;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.abushxwq) {
            case 0: {
                // The cast throws ClassCastException if the listener is not an AnalyticsListener.
                AnalyticsListener l = (AnalyticsListener) listener;
                AnalyticsCollector.abonbyrf(this.abnsqlrm, this.abvzhyku, this.abxieqzw, this.absllqlh, l);
                return;
            }
            default: {
                AnalyticsListener l = (AnalyticsListener) listener;
                AnalyticsCollector.abwutrim(this.abnsqlrm, this.abvzhyku, this.abxieqzw, this.absllqlh, l);
                return;
            }
        }
    }
}
