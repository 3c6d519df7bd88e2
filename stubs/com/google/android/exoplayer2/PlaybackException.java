// Stand-in for ExoPlayer 2's PlaybackException (com.google.android.exoplayer2, not served by any registry): an error of the player.
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
