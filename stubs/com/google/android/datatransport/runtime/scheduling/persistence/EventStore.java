// Stand-in for Firebase datatransport's EventStore (com.google.android.datatransport.runtime.scheduling.persistence, not served by any registry): the store of queued transport events.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
    /** Drops expired events and returns how many were dropped. */
    int cleanUp();
}
