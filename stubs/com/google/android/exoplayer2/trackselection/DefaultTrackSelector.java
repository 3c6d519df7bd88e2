// Stand-in for ExoPlayer 2's DefaultTrackSelector (com.google.android.exoplayer2.trackselection, not served by any registry):
// holds the selection parameters it is given; per-renderer overrides are kept by renderer index.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseArray;

public class DefaultTrackSelector {
    private Parameters parameters = new Parameters();

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public static final class Parameters {
        public final SparseArray<SelectionOverride> overrides = new SparseArray<>();
        public final SparseArray<Boolean> disabled = new SparseArray<>();
    }

    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }
}
