// Stand-in for ExoPlayer 2's OutputBuffer (com.google.android.exoplayer2.decoder, not served by any registry): a decoder's output buffer and the owner it goes back to.
package com.google.android.exoplayer2.decoder;

public abstract class OutputBuffer {
    public long timeUs;

    public abstract void release();

    public interface Owner<S extends OutputBuffer> {
        void releaseOutputBuffer(S outputBuffer);
    }
}
