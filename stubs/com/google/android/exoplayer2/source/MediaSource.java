// Stand-in for ExoPlayer 2's MediaSource (com.google.android.exoplayer2.source, not served by any registry): a source of media.
package com.google.android.exoplayer2.source;

public interface MediaSource {
    /** Identifies a period of the media. */
    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
