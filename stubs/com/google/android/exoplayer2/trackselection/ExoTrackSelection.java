// Stand-in for ExoPlayer 2's ExoTrackSelection (com.google.android.exoplayer2.trackselection, not served by any registry): a selection of tracks.
package com.google.android.exoplayer2.trackselection;

public interface ExoTrackSelection {
    int[] getTracks();

    /** The tracks of a group a selection may choose from. */
    final class Definition {
        public final int[] tracks;

        public Definition(int... tracks) {
            this.tracks = tracks;
        }
    }
}
