// Stand-in for Firebase datatransport's AlarmManagerSchedulerBroadcastReceiver (not served by any registry): the app's
// merged StartupTask calls its empty completion callback under the R8 short name kept here; nothing is scheduled here.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static void abzjqhgw() {
    }
}
