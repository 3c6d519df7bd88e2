/*
 * Starts playback once the player is prepared, then notifies each registered listener.
 */
package app.player;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlaybackListenerRegistry registry;

    public PlayerPreparedListener(PlaybackListenerRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        // Start comes first, so listeners are told only after playback has begun.
        player.start();
        int index = 0;

        while (index < registry.listeners.size()) {
            registry.listeners.get(index).onPrepared();
            ++index;
        }
    }
}
