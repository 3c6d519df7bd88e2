// Stand-in for ExoPlayer 2's TrackOutput (com.google.android.exoplayer2.extractor, not served by any registry): where an extractor writes a track.
package com.google.android.exoplayer2.extractor;

public interface TrackOutput {
}
