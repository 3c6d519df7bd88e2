/*
 * When playback ends, resets the player, tells each registered listener, then sets the surface
 * format of the given view twice.
 */
package app.player;

import video.VideoPlayerView;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlaybackListenerRegistry registry;
    public final VideoPlayerView view;

    public PlayerCompletionListener(PlaybackListenerRegistry registry, VideoPlayerView view) {
        this.registry = registry;
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Reset runs before the listeners, so they see a player already back in its idle state,
        // which needs a new data source before reuse.
        mp.reset();
        int index = 0;

        // Size is re-read on each pass, so the loop follows the list's current length.
        while (index < registry.listeners.size()) {
            registry.listeners.get(index).onCompletion();
            ++index;
        }

        this.view.surfaceView.getHolder().setFormat(-1);
        this.view.surfaceView.getHolder().setFormat(-2);
    }
}
