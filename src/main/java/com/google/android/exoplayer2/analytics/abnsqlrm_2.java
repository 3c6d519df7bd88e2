/*
 * ListenerSet event that captures an event time, an int and a long. When invoked, it forwards them
 * with the listener, cast to AnalyticsListener, to one of two static AnalyticsCollector methods.
 * There is no kind argument; the constructor chosen fixes the kind.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class abnsqlrm_2 implements ListenerSet.Event {

    public final int abushxwq;

    public final AnalyticsListener.EventTime abnsqlrm;

    public final int abxieqzw;

    public final long abvzhyku;

    public abnsqlrm_2(AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs) {
        this.abushxwq = 0;
        this.abnsqlrm = eventTime;
        this.abxieqzw = droppedFrames;
        this.abvzhyku = elapsedMs;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener l = (AnalyticsListener) listener;
        switch (this.abushxwq) {
            case 0:
                AnalyticsCollector.abilashk(this.abnsqlrm, this.abxieqzw, this.abvzhyku, l);
                return;
            default: {
                int i = this.abxieqzw;
                AnalyticsCollector.abghhqmz(this.abnsqlrm, i, this.abvzhyku, l);
                return;
            }
        }
    }

    /**
     * Only the argument order differs from the other constructor, and this order sets kind 1. For
     * example, (t, 3, 500L) routes to abilashk, while (t, 500L, 3) routes to abghhqmz.
     */
    public abnsqlrm_2(AnalyticsListener.EventTime eventTime, long elapsedMs, int droppedFrames) {
        this.abushxwq = 1;
        this.abnsqlrm = eventTime;
        this.abvzhyku = elapsedMs;
        this.abxieqzw = droppedFrames;
    }
}
