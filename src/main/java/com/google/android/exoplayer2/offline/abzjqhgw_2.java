/*
 * Turns a track-selection invalidation into a call to a no-argument static DownloadHelper method;
 * the listener carries no state.
 */
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.trackselection.TrackSelector;

// com.google.android.exoplayer2.trackselection.TrackSelector.InvalidationListener
public final class abzjqhgw_2 implements TrackSelector.InvalidationListener {
    @Override // com.google.android.exoplayer2.trackselection.TrackSelector.InvalidationListener
    public final void onTrackSelectionsInvalidated() {
        DownloadHelper.abvqxjzf();
    }
}
