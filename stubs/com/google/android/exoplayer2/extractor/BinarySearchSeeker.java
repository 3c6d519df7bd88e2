// Stand-in for ExoPlayer 2's BinarySearchSeeker (com.google.android.exoplayer2.extractor, not served by any registry): seeking by binary search; the app implements its timestamp converter.
package com.google.android.exoplayer2.extractor;

public abstract class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
