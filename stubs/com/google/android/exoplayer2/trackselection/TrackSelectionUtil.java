// Stand-in for ExoPlayer 2's TrackSelectionUtil (com.google.android.exoplayer2.trackselection, not served by any registry): track selection helpers; the app implements its adaptive factory.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionUtil {
    private TrackSelectionUtil() {
    }

    public interface AdaptiveTrackSelectionFactory {
        ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition trackSelectionDefinition);
    }
}
