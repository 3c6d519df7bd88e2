// Stand-in for ExoPlayer 2's MediaMetadata (com.google.android.exoplayer2, not served by any registry): the title and artist
// of a media item or playlist, handed to AnalyticsListener.
package com.google.android.exoplayer2;

public final class MediaMetadata {
    public final CharSequence title;
    public final CharSequence artist;

    public MediaMetadata(CharSequence title, CharSequence artist) {
        this.title = title;
        this.artist = artist;
    }
}
