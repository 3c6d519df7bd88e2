// Stand-in for Firebase datatransport's SynchronizationGuard (com.google.android.datatransport.runtime.synchronization, not served by any registry): runs a critical section under the event store's lock.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    <T> T runCriticalSection(CriticalSection<T> criticalSection);

    /** A unit of work run under the guard. */
    interface CriticalSection<T> {
        T execute();
    }
}
