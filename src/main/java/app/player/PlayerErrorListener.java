/*
 * Forwards a MediaPlayer error to each registered listener, without passing on what or extra.
 */
package app.player;

import android.media.MediaPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final PlaybackListenerRegistry owner;

    public PlayerErrorListener(PlaybackListenerRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int index;
        for (index = 0; index < owner.listeners.size(); ++index) {
            owner.listeners.get(index).onError();
        }

        // Returning false tells MediaPlayer the error was not handled, so it then calls its
        // completion listener if one is set.
        return false;
    }
}
