// Stand-in for ExoPlayer 2's AnalyticsCollector (com.google.android.exoplayer2.analytics, not served by any registry): hands player events to AnalyticsListeners.
// Its event bodies are called by the app's callback classes under the R8 short names kept here,
// each passing the event on to the listener: abhnrvbj tracks, abbwzfjv metadata, abvzhyku video
// size, abnrxrle playback parameters, ixdatro player error, abewuumc static metadata, abnovddf
// available commands, abezevuj audio attributes, abxieqzw surface size, abneyxcz onEvents,
// absikjbi the end of an iteration; the callback classes of the tree (analytics/ab*_2) call the rest,
// each named in its own line below.
package com.google.android.exoplayer2.analytics;

import android.os.Looper;
import android.util.SparseArray;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Unlike the library's collector, it implements none of the player or renderer listener interfaces
 * and has no setPlayer, so events reach listeners only through the static bodies below.
 */
public class AnalyticsCollector {
    public final ListenerSet<AnalyticsListener> listeners;
    /**
     * Nothing in this stub puts entries here, so Events built by abneyxcz give null for every
     * event time, while the library records the time of each event it sends.
     */
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();

    public AnalyticsCollector() {
        // Listeners are bound to the main looper, where the library uses the current thread's
        // looper if it has one and also takes a clock.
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

    public static void abonbyrf(AnalyticsListener.EventTime e, int a, long b, long c, AnalyticsListener l) {
        l.onAudioUnderrun(e, a, b, c);
    }

    public static void abwutrim(AnalyticsListener.EventTime e, int a, long b, long c, AnalyticsListener l) {
        l.onBandwidthEstimate(e, a, b, c);
    }

    public static void abgdlsos(AnalyticsListener.EventTime e, MediaLoadData d, AnalyticsListener l) {
        l.onDownstreamFormatChanged(e, d);
    }

    public static void abrjtsrl(AnalyticsListener.EventTime e, MediaLoadData d, AnalyticsListener l) {
        l.onUpstreamDiscarded(e, d);
    }

    public static void abcixpca(AnalyticsListener.EventTime e, int reason, Player.PositionInfo o, Player.PositionInfo n, AnalyticsListener l) {
        l.onPositionDiscontinuity(e, reason); l.onPositionDiscontinuity(e, o, n, reason);
    }

    public static void abvpnkju(AnalyticsListener.EventTime e, MediaMetadata m, AnalyticsListener l) {
        l.onMediaMetadataChanged(e, m);
    }

    public static void abflyvbb(AnalyticsListener.EventTime e, MediaMetadata m, AnalyticsListener l) {
        l.onPlaylistMetadataChanged(e, m);
    }

    public static void abrpptcy(AnalyticsListener.EventTime e, String name, long t, long d, AnalyticsListener l) {
        l.onAudioDecoderInitialized(e, name, t, d);
    }

    public static void abwlijkj(AnalyticsListener.EventTime e, String name, long t, long d, AnalyticsListener l) {
        l.onVideoDecoderInitialized(e, name, t, d);
    }

    public static void abosbabo(AnalyticsListener.EventTime e, LoadEventInfo i, MediaLoadData d, AnalyticsListener l) {
        l.onLoadStarted(e, i, d);
    }

    public static void abtrxybr(AnalyticsListener.EventTime e, LoadEventInfo i, MediaLoadData d, AnalyticsListener l) {
        l.onLoadCompleted(e, i, d);
    }

    public static void abgaigar(AnalyticsListener.EventTime e, LoadEventInfo i, MediaLoadData d, AnalyticsListener l) {
        l.onLoadCanceled(e, i, d);
    }

    public static void absmwgcx(AnalyticsListener.EventTime e, boolean playWhenReady, int state, AnalyticsListener l) {
        l.onPlayerStateChanged(e, playWhenReady, state);
    }

    public static void abizctid(AnalyticsListener.EventTime e, boolean playWhenReady, int reason, AnalyticsListener l) {
        l.onPlayWhenReadyChanged(e, playWhenReady, reason);
    }

    public static void abilashk(AnalyticsListener.EventTime e, int frames, long ms, AnalyticsListener l) {
        l.onDroppedVideoFrames(e, frames, ms);
    }

    public static void abghhqmz(AnalyticsListener.EventTime e, int frames, long offsetUs, AnalyticsListener l) {
        l.onVideoFrameProcessingOffset(e, offsetUs, frames);
    }

    public static void abfyvvtr(AnalyticsListener.EventTime e, int v, AnalyticsListener l) {
        l.onTimelineChanged(e, v);
    }

    public static void abhftwmi(AnalyticsListener.EventTime e, int v, AnalyticsListener l) {
        l.onPlaybackStateChanged(e, v);
    }

    public static void abwopnea(AnalyticsListener.EventTime e, int v, AnalyticsListener l) {
        l.onPlaybackSuppressionReasonChanged(e, v);
    }

    public static void abojawnj(AnalyticsListener.EventTime e, int v, AnalyticsListener l) {
        l.onRepeatModeChanged(e, v);
    }

    public static void abtxzjze(AnalyticsListener.EventTime e, int v, AnalyticsListener l) {
        l.onAudioSessionIdChanged(e, v);
    }

    public static void abjlthth(AnalyticsListener.EventTime e, int v, AnalyticsListener l) {
        l.onDrmSessionAcquired(e, v);
    }

    public static void abppuruu(AnalyticsListener.EventTime e, int v, AnalyticsListener l) {
        l.onPositionDiscontinuity(e, v);
    }
}
