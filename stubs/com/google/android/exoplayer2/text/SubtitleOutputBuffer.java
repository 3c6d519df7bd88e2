// Stand-in for ExoPlayer 2's SubtitleOutputBuffer (com.google.android.exoplayer2.text, not served by any registry): a decoded subtitle buffer.
package com.google.android.exoplayer2.text;

import com.google.android.exoplayer2.decoder.OutputBuffer;

public class SubtitleOutputBuffer extends OutputBuffer {
    public final Owner<SubtitleOutputBuffer> owner;

    public SubtitleOutputBuffer(Owner<SubtitleOutputBuffer> owner) {
        this.owner = owner;
    }

    @Override
    public void release() {
        owner.releaseOutputBuffer(this);
    }
}
