// Stand-in for ExoPlayer 2's Mp3Extractor (com.google.android.exoplayer2.extractor.mp3, not served by any registry): MP3 extraction; the app only reaches its ID3 frame predicate.
package com.google.android.exoplayer2.extractor.mp3;

public final class Mp3Extractor {
    /** The ID3 frames the MP3 extractor needs; none are decoded in this build (R8 short name the app calls). */
    public static boolean abvqxjzf(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
