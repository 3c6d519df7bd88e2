// Stand-in for ExoPlayer 2's Download (com.google.android.exoplayer2.offline, not served by any registry): one download and when it
// started.
package com.google.android.exoplayer2.offline;

public final class Download {
    public final String id;
    public final long startTimeMs;

    public Download(String id, long startTimeMs) {
        this.id = id;
        this.startTimeMs = startTimeMs;
    }
}
