// Stand-in for Firebase datatransport's WorkInitializer (com.google.android.datatransport.runtime.scheduling.jobscheduling, not served by any registry): schedules the upload of the events stored at start.
// No events are uploaded in this build; the app's callback class calls its critical-section body under the R8 short name kept here.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {
    /** The critical section run at start: schedules nothing more here and returns null. */
    public static Object abzjqhgw(WorkInitializer initializer) {
        return null;
    }
}
