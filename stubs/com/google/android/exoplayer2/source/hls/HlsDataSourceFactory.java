// Stand-in for ExoPlayer 2's HlsDataSourceFactory (com.google.android.exoplayer2.source.hls, not served by any registry): the data sources of an HLS stream.
package com.google.android.exoplayer2.source.hls;

public interface HlsDataSourceFactory {
}
