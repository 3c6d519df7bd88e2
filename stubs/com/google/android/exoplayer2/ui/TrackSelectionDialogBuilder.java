// Stand-in for ExoPlayer 2's TrackSelectionDialogBuilder (com.google.android.exoplayer2.ui, not served by any registry):
// only its DialogCallback, which hands the chosen track overrides back.
package com.google.android.exoplayer2.ui;

import java.util.List;

public final class TrackSelectionDialogBuilder {
    private TrackSelectionDialogBuilder() {
    }

    public interface DialogCallback {
        void onTracksSelected(boolean isDisabled, List overrides);
    }
}
