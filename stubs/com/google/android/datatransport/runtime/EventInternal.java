// Stand-in for Google's datatransport runtime EventInternal (com.google.android.datatransport.runtime, not served here): one event to send.
package com.google.android.datatransport.runtime;

public abstract class EventInternal {
}
