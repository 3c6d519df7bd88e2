// Stand-in for Firebase datatransport's ClientHealthMetricsStore (com.google.android.datatransport.runtime.scheduling.persistence, not served by any registry): the store of the client's health metrics.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    /** Returns the metrics gathered so far. */
    Object loadClientMetrics();
}
