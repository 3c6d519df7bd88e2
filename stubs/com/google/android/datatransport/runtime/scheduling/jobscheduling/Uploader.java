// Stand-in for Firebase datatransport's Uploader (com.google.android.datatransport.runtime.scheduling.jobscheduling, not served by any registry): sends queued transport events.
// No events are sent in this build. Three of its critical-section bodies are called by the app's
// callback classes under the R8 short names kept here: abvzhyku(uploader, events) records the
// events as sent, abjlthth(uploader, counts) records the dropped-event counts, abushxwq(uploader)
// reads the events sent.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Uploader {
    public final List<Object> sentEvents = new ArrayList<>();
    public final HashMap<Object, Object> droppedCounts = new HashMap<>();

    public static Object abvzhyku(Uploader uploader, Iterable<?> events) {
        for (Object event : events) {
            uploader.sentEvents.add(event);
        }
        return null;
    }

    public static Object abjlthth(Uploader uploader, HashMap<?, ?> counts) {
        uploader.droppedCounts.putAll(counts);
        return null;
    }

    /** Reads the events recorded as sent so far. */
    public static Object abushxwq(Uploader uploader) {
        return new ArrayList<>(uploader.sentEvents);
    }
}
