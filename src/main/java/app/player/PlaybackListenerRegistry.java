/*
 * Keeps the playback listeners that the prepared, error and completion MediaPlayer callbacks walk
 * through and notify.
 */
package app.player;

import listener.ListenerCallback;
import playback.PlaybackItem;
import video.VideoPlayerView;

import java.util.concurrent.CopyOnWriteArrayList;

public class PlaybackListenerRegistry implements ListenerSource<VideoPlayerView> {
    /**
     * Public so those callback classes read it directly; as a CopyOnWriteArrayList, each change
     * copies the backing array.
     */
    public final CopyOnWriteArrayList<PlaybackItem> listeners = new CopyOnWriteArrayList<>();

    /** Removes the given listener, or all listeners when it is null. */
    public final void removeListener(ListenerCallback callback) {
        if (callback != null) {
            this.listeners.remove(callback);
        } else {
            this.listeners.clear();
        }
    }
}
