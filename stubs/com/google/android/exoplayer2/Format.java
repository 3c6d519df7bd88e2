// Stand-in for ExoPlayer 2's Format (com.google.android.exoplayer2, not served by any registry): the description of one media track.
package com.google.android.exoplayer2;

public final class Format {
    public final String id;
    public final String sampleMimeType;

    public Format(String id, String sampleMimeType) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
    }
}
