// Stand-in for ExoPlayer 2's ProgressiveDownloader (com.google.android.exoplayer2.offline, not served by any registry): keeps the
// progress its cache writer reports; abzjqhgw (R8 short name of its progress body) records it.
package com.google.android.exoplayer2.offline;

public final class ProgressiveDownloader {
    public long contentLength;
    public long bytesDownloaded;

    public static void abzjqhgw(ProgressiveDownloader downloader, long contentLength, long bytesCached, long newBytesCached) {
        downloader.contentLength = contentLength;
        downloader.bytesDownloaded = bytesCached;
    }
}
