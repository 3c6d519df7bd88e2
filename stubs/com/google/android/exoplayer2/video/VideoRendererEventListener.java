// Stand-in for ExoPlayer 2's VideoRendererEventListener (com.google.android.exoplayer2.video, not served by any registry): the video renderer's event listener and its dispatcher.
package com.google.android.exoplayer2.video;

import android.os.Handler;

public interface VideoRendererEventListener {

    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    default void onVideoDecoderReleased(String decoderName) {
    }

    default void onVideoCodecError(Exception videoCodecError) {
    }

    /** Sends events to one listener on the listener's handler. */
    final class EventDispatcher {
        public final Handler handler;
        public final VideoRendererEventListener listener;

        public EventDispatcher(Handler handler, VideoRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        /** R8 short name the app calls: passes the video size to the listener. */
        public static void abxieqzw(EventDispatcher dispatcher, VideoSize videoSize) {
            dispatcher.listener.onVideoSizeChanged(videoSize);
        }

        /** R8 short name the app calls: passes the decoder release to the listener. */
        public static void abssgeeu(EventDispatcher dispatcher, String decoderName) {
            dispatcher.listener.onVideoDecoderReleased(decoderName);
        }

        /** R8 short name the app calls: passes the codec error to the listener. */
        public static void abvqxjzf(EventDispatcher dispatcher, Exception error) {
            dispatcher.listener.onVideoCodecError(error);
        }
    }
}
