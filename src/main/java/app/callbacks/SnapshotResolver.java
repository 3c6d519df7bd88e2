/*
 * Serves two roles depending on how it is used. As a CallbackToFutureAdapter resolver it queues a
 * snapshot on a SurfaceProcessor. As a ListenerSet event it forwards an analytics event time and
 * two ints to an AnalyticsListener. The processor field holds whichever object the active role
 * needs, and both roles reuse the two ints.
 */
package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SnapshotResolver implements CallbackToFutureAdapter.Resolver, ListenerSet.Event {
    /**
     * Either the surface processor to snapshot or an analytics event time.
     */
    public final Object processor;

    public final int windowIndex;

    public final int eventType;

    /**
     * The type of eventTime is not checked; callers must pass a SurfaceProcessor for
     * attachCompleter or an EventTime for invoke, or the casts throw ClassCastException.
     */
    public SnapshotResolver(int windowIndex, int eventType, Object eventTime) {
        this.processor = eventTime;
        this.windowIndex = windowIndex;
        this.eventType = eventType;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        SurfaceProcessor surfaceProcessor = (SurfaceProcessor) this.processor;
        // Following PendingSnapshot's constructor order, windowIndex fills the jpegQuality slot
        // and eventType fills rotationDegrees.
        PendingSnapshot callback = new PendingSnapshot(
                this.windowIndex,
                this.eventType,
                completer);
        DispatchTask task = new DispatchTask(
                1,
                surfaceProcessor,
                callback);
        // The same completer also goes to a SnapshotFailTask with code 0, which is posted together
        // with the dispatch task.
        SnapshotFailTask activity2 = new SnapshotFailTask(completer, 0);
        surfaceProcessor.post(task, activity2);
        // The returned string becomes the future's debug tag.
        return "DefaultSurfaceProcessor#snapshot";
    }

    @Override
    public void invoke(Object obj2Be) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj2Be;
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.processor;
        AnalyticsCollector.abxieqzw(
                eventTime,
                this.windowIndex,
                this.eventType,
                analyticsListener);
    }
}
