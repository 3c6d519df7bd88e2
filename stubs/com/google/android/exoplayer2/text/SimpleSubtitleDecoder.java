// Stand-in for ExoPlayer 2's SimpleSubtitleDecoder (com.google.android.exoplayer2.text, not served by any registry): a subtitle decoder that takes its output buffers back.
package com.google.android.exoplayer2.text;

import java.util.ArrayDeque;

public class SimpleSubtitleDecoder {
    private final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    /** Takes a buffer back so it can be used again. */
    public void releaseOutputBuffer(SubtitleOutputBuffer buffer) {
        buffer.timeUs = 0;
        availableOutputBuffers.add(buffer);
    }
}
