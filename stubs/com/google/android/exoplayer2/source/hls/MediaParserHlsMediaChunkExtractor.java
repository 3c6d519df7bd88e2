// Stand-in for ExoPlayer 2's MediaParserHlsMediaChunkExtractor (com.google.android.exoplayer2.source.hls, not served by any registry): an HLS chunk extractor the app's factory hands out.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.util.List;
import java.util.Map;

public final class MediaParserHlsMediaChunkExtractor implements HlsMediaChunkExtractor {
    public final Uri uri;
    public final Format format;

    public MediaParserHlsMediaChunkExtractor(Uri uri, Format format) {
        this.uri = uri;
        this.format = format;
    }

    /** The factory body (R8 short name the app calls): one extractor for the chunk. */
    public static HlsMediaChunkExtractor abzjqhgw(Uri uri, Format format, List<Format> muxedCaptionFormats, TimestampAdjuster timestampAdjuster, Map<String, List<String>> responseHeaders, ExtractorInput extractorInput) {
        return new MediaParserHlsMediaChunkExtractor(uri, format);
    }
}
