// Stand-in for ExoPlayer 2's Id3Decoder (com.google.android.exoplayer2.metadata.id3, not served by any registry): ID3 frame decoding; no frames are decoded in this build.
package com.google.android.exoplayer2.metadata.id3;

public final class Id3Decoder {
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }

    /** The predicate that decodes no frame (R8 short name the app calls). */
    public static boolean abzjqhgw(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
