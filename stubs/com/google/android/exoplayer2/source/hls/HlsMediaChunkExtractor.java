// Stand-in for ExoPlayer 2's HlsMediaChunkExtractor (com.google.android.exoplayer2.source.hls, not served by any registry): extracts one HLS media chunk.
package com.google.android.exoplayer2.source.hls;

public interface HlsMediaChunkExtractor {
}
