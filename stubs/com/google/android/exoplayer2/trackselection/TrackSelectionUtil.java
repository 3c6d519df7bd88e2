// Stand-in for ExoPlayer 2's TrackSelectionUtil (com.google.android.exoplayer2.trackselection, not served by any registry): track selection helpers; the app implements its adaptive factory.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public final class TrackSelectionUtil {
    private TrackSelectionUtil() {
    }

    /** The parameters with the renderer's disabled flag and override set as given. */
    public static DefaultTrackSelector.Parameters updateParametersWithOverride(DefaultTrackSelector.Parameters parameters, int rendererIndex, TrackGroupArray trackGroupArray, boolean isDisabled, DefaultTrackSelector.SelectionOverride override) {
        parameters.disabled.put(rendererIndex, isDisabled);
        if (override != null) {
            parameters.overrides.put(rendererIndex, override);
        } else {
            parameters.overrides.remove(rendererIndex);
        }
        return parameters;
    }

    public interface AdaptiveTrackSelectionFactory {
        ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition trackSelectionDefinition);
    }
}
