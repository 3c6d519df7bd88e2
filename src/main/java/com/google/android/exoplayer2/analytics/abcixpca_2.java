/*
 * One class with two unrelated roles, whose untyped fields mean different things depending on
 * which constructor filled them. Built from a track selector, its parameters, an index and track
 * groups, it serves as a track-selection dialog callback. Built from an event time, two position
 * infos and a reason, it serves as a ListenerSet event that forwards to AnalyticsCollector.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class abcixpca_2 implements ListenerSet.Event, TrackSelectionDialogBuilder.DialogCallback {

    public final Object abnsqlrm;

    public final int abushxwq;

    public final Object abvzhyku;

    public final Object abxieqzw;

    /**
     * Only onTracksSelected may be called on an object built here; invoke would cast these fields
     * to the wrong types and throw ClassCastException.
     */
    public abcixpca_2(DefaultTrackSelector trackSelector, DefaultTrackSelector.Parameters parameters, int windowIndex, TrackGroupArray trackGroups) {
        this.abnsqlrm = trackSelector;
        this.abvzhyku = parameters;
        this.abushxwq = windowIndex;
        this.abxieqzw = trackGroups;
    }

    public abcixpca_2(AnalyticsListener.EventTime eventTime, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int reason) {
        this.abnsqlrm = eventTime;
        this.abushxwq = reason;
        this.abvzhyku = positionInfo;
        this.abxieqzw = positionInfo2;
    }

    /**
     * Rebuilds the stored parameters with the dialog's choice applied, then installs them on the
     * selector. An empty overrides list passes null, and otherwise only the first entry is used.
     */
    @Override
    public void onTracksSelected(boolean isDisabled, List overrides) {
        ((DefaultTrackSelector) this.abnsqlrm).setParameters(TrackSelectionUtil.updateParametersWithOverride((DefaultTrackSelector.Parameters) this.abvzhyku, this.abushxwq, (TrackGroupArray) this.abxieqzw, isDisabled, overrides.isEmpty() ? null : (DefaultTrackSelector.SelectionOverride) overrides.get(0)));
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsCollector.abcixpca((AnalyticsListener.EventTime) this.abnsqlrm, this.abushxwq, (Player.PositionInfo) this.abvzhyku, (Player.PositionInfo) this.abxieqzw, (AnalyticsListener) listener);
    }
}
