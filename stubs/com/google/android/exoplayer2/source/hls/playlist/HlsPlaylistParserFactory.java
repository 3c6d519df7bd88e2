// Stand-in for ExoPlayer 2's HlsPlaylistParserFactory (com.google.android.exoplayer2.source.hls.playlist, not served by any registry): creates HLS playlist parsers.
package com.google.android.exoplayer2.source.hls.playlist;

public interface HlsPlaylistParserFactory {
}
