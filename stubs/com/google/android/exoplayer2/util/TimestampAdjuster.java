// Stand-in for ExoPlayer 2's TimestampAdjuster (com.google.android.exoplayer2.util, not served by any registry): the offset applied to sample timestamps.
package com.google.android.exoplayer2.util;

public final class TimestampAdjuster {
    private final long firstSampleTimestampUs;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public long getFirstSampleTimestampUs() {
        return firstSampleTimestampUs;
    }
}
