// Stand-in for ExoPlayer 2's FlacStreamMetadata (com.google.android.exoplayer2.extractor, not served by any registry): a FLAC stream's metadata.
package com.google.android.exoplayer2.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;

    public FlacStreamMetadata(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public long getSampleNumber(long timeUs) {
        return timeUs * sampleRate / 1_000_000L;
    }
}
