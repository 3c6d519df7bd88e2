// Stand-in for ExoPlayer 2's MediaParserChunkExtractor (com.google.android.exoplayer2.source.chunk, not served by any registry): a chunk extractor the app's factory hands out.
package com.google.android.exoplayer2.source.chunk;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.TrackOutput;

import java.util.List;

public final class MediaParserChunkExtractor implements ChunkExtractor {
    public final int primaryTrackType;
    public final Format format;

    public MediaParserChunkExtractor(int primaryTrackType, Format format) {
        this.primaryTrackType = primaryTrackType;
        this.format = format;
    }

    /** The factory body (R8 short name the app calls): one extractor for the track. */
    public static ChunkExtractor abzjqhgw(int primaryTrackType, Format format, boolean enableEventMessageTrack, List<Format> closedCaptionFormats, TrackOutput playerEmsgTrackOutput) {
        return new MediaParserChunkExtractor(primaryTrackType, format);
    }
}
