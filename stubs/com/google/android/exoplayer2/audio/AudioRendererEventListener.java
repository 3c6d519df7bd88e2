// Stand-in for ExoPlayer 2's AudioRendererEventListener (com.google.android.exoplayer2.audio, not served by any registry): the audio renderer's event listener and its dispatcher.
package com.google.android.exoplayer2.audio;

import android.os.Handler;

public interface AudioRendererEventListener {

    default void onAudioDecoderReleased(String decoderName) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    /** Sends events to one listener on the listener's handler. */
    final class EventDispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        public EventDispatcher(Handler handler, AudioRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        /** R8 short name the app calls: passes the skip-silence change to the listener. */
        public static void absllqlh(EventDispatcher dispatcher, boolean skipSilenceEnabled) {
            dispatcher.listener.onSkipSilenceEnabledChanged(skipSilenceEnabled);
        }

        /** R8 short name the app calls: passes the decoder release to the listener. */
        public static void abushxwq(EventDispatcher dispatcher, String decoderName) {
            dispatcher.listener.onAudioDecoderReleased(decoderName);
        }
    }
}
