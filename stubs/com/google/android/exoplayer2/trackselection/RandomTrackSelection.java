// Stand-in for ExoPlayer 2's RandomTrackSelection (com.google.android.exoplayer2.trackselection, not served by any registry): a selection that may pick any of its tracks.
package com.google.android.exoplayer2.trackselection;

public final class RandomTrackSelection implements ExoTrackSelection {
    private final int[] tracks;

    public RandomTrackSelection(int[] tracks) {
        this.tracks = tracks;
    }

    @Override
    public int[] getTracks() {
        return tracks;
    }

    public static final class Factory {
        /** The factory body (R8 short name the app calls): a random selection over the definition's tracks. */
        public static ExoTrackSelection abzjqhgw(Factory factory, ExoTrackSelection.Definition definition) {
            return new RandomTrackSelection(definition == null ? new int[0] : definition.tracks);
        }
    }
}
