// Stand-in for Google's datatransport runtime DefaultScheduler (com.google.android.datatransport.runtime.scheduling, not served here): schedules events for upload; with no upload backend here an event is dropped. The app's dispatcher calls its step under the R8 short name kept here.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public class DefaultScheduler {
    /** The critical section that stores an event and schedules its upload; gives null as the library does. */
    public static Object abzjqhgw(DefaultScheduler scheduler, TransportContext transportContext, EventInternal event) {
        return null;
    }
}
