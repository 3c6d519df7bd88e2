// Stand-in for ExoPlayer 2's TrackSelectionArray (com.google.android.exoplayer2.trackselection, not served by any registry): a plain value the analytics callbacks carry.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
