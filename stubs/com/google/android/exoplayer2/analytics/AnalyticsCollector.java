// Stand-in for ExoPlayer 2's AnalyticsCollector (com.google.android.exoplayer2.analytics, not served by any registry): hands player events to AnalyticsListeners.
// Its event bodies are called by the app's callback classes under the R8 short names kept here,
// each passing the event on to the listener: abhnrvbj tracks, abbwzfjv metadata, abvzhyku video
// size, abnrxrle playback parameters, ixdatro player error, abewuumc static metadata, abnovddf
// available commands, abezevuj audio attributes, abxieqzw surface size, abneyxcz onEvents,
// absikjbi the end of an iteration.
package com.google.android.exoplayer2.analytics;

import android.os.Looper;
import android.util.SparseArray;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public class AnalyticsCollector {
    public final ListenerSet<AnalyticsListener> listeners;
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();

    public AnalyticsCollector() {
        listeners = new ListenerSet<>(Looper.getMainLooper(), AnalyticsCollector::absikjbi);
    }

    public void addListener(AnalyticsListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AnalyticsListener listener) {
        listeners.remove(listener);
    }

    public static void abhnrvbj(AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections, AnalyticsListener listener) {
        listener.onTracksChanged(eventTime, trackGroups, trackSelections);
    }

    public static void abbwzfjv(AnalyticsListener.EventTime eventTime, Metadata metadata, AnalyticsListener listener) {
        listener.onMetadata(eventTime, metadata);
    }

    public static void abvzhyku(AnalyticsListener.EventTime eventTime, VideoSize videoSize, AnalyticsListener listener) {
        listener.onVideoSizeChanged(eventTime, videoSize);
    }

    public static void abnrxrle(AnalyticsListener.EventTime eventTime, PlaybackParameters parameters, AnalyticsListener listener) {
        listener.onPlaybackParametersChanged(eventTime, parameters);
    }

    public static void ixdatro(AnalyticsListener.EventTime eventTime, PlaybackException error, AnalyticsListener listener) {
        listener.onPlayerError(eventTime, error);
    }

    @SuppressWarnings("unchecked")
    public static void abewuumc(AnalyticsListener.EventTime eventTime, List<?> metadataList, AnalyticsListener listener) {
        listener.onStaticMetadataChanged(eventTime, (List<Metadata>) metadataList);
    }

    public static void abnovddf(AnalyticsListener.EventTime eventTime, Player.Commands commands, AnalyticsListener listener) {
        listener.onAvailableCommandsChanged(eventTime, commands);
    }

    public static void abezevuj(AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes, AnalyticsListener listener) {
        listener.onAudioAttributesChanged(eventTime, audioAttributes);
    }

    public static void abxieqzw(AnalyticsListener.EventTime eventTime, int width, int height, AnalyticsListener listener) {
        listener.onSurfaceSizeChanged(eventTime, width, height);
    }

    public static void abneyxcz(AnalyticsCollector collector, Player player, AnalyticsListener listener, FlagSet flags) {
        listener.onEvents(player, new AnalyticsListener.Events(flags, collector.eventTimes));
    }

    /** The end of an event iteration; nothing is kept across iterations here. */
    public static void absikjbi(AnalyticsListener listener, FlagSet flags) {
    }
}
