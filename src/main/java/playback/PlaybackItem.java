package playback;

import listener.ListenerCallback;

/**
 * Told when the player is prepared, completes or fails.
 */
public interface PlaybackItem extends ListenerCallback {
    void onPrepared();

    void onCompletion();

    void onError();
}
