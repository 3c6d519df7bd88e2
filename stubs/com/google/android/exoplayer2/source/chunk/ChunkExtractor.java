// Stand-in for ExoPlayer 2's ChunkExtractor (com.google.android.exoplayer2.source.chunk, not served by any registry): extracts samples from media chunks.
package com.google.android.exoplayer2.source.chunk;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.TrackOutput;

import java.util.List;

public interface ChunkExtractor {
    interface Factory {
        ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format representationFormat, boolean enableEventMessageTrack, List<Format> closedCaptionFormats, TrackOutput playerEmsgTrackOutput);
    }
}
