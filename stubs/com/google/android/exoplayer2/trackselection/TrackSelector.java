// Stand-in for ExoPlayer 2's TrackSelector (com.google.android.exoplayer2.trackselection, not served by any registry): only the
// listener told when earlier selections no longer hold.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }
}
