// Stand-in for Google's datatransport runtime TransportContext (com.google.android.datatransport.runtime, not served here): the backend and priority events are sent with.
package com.google.android.datatransport.runtime;

public abstract class TransportContext {
}
