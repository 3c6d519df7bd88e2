// Stand-in for ExoPlayer 2's CacheWriter (com.google.android.exoplayer2.upstream.cache, not served by any registry): only the
// listener of caching progress.
package com.google.android.exoplayer2.upstream.cache;

public final class CacheWriter {
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }
}
