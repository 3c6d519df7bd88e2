/*
 * Static helpers give callers plain-method access to android.media.MediaParser and its
 * InputReader. Most set a fixed parameter key, usually to Boolean.TRUE, and one sets the TS mode
 * to the string hls. The rest read the input length, read bytes, seek to the start, or cast an
 * object to InputReader.
 */
package com.google.android.exoplayer2.source.chunk;

import android.media.MediaParser;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class abzjqhgw_2 {
    public static void abaluour(MediaParser mediaParser, Boolean bool) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", bool);
    }

    public static void melmerex(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.mode", "hls");
    }

    public static void abkvales(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", Boolean.TRUE);
    }

    public static long abnsqlrm(MediaParser.InputReader inputReader) {
        return inputReader.getLength();
    }

    /**
     * The cast throws ClassCastException if the object is not an InputReader.
     */
    public static MediaParser.InputReader abssgeeu(Object obj) {
        return (MediaParser.InputReader) obj;
    }

    public static void abghhqmz(MediaParser mediaParser) {
        mediaParser.seek(MediaParser.SeekPoint.START);
    }

    /**
     * Same key as abhftwmi; the two helpers differ only in the list type the caller already holds.
     */
    public static void abtxzjze(MediaParser mediaParser, ArrayList arrayList) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", arrayList);
    }

    public static void abhftwmi(MediaParser mediaParser, ImmutableList immutableList) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", immutableList);
    }

    public static void abnovddf(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAacStream", Boolean.TRUE);
    }

    public static void abhnrvbj(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreSpliceInfoStream", Boolean.TRUE);
    }

    public static void abejzrte(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ignoreTimestampOffset", Boolean.TRUE);
    }

    /**
     * Returns the number of bytes actually read, which can be less than the requested length, or
     * -1 once the input is exhausted.
     */
    public static int abushxwq(MediaParser.InputReader inputReader, byte[] bArr, int i, int i2) throws java.io.IOException {
        return inputReader.read(bArr, i, i2);
    }
}
