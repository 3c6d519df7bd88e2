/*
 * One stored object serves as two listener kinds: cache-write progress goes to
 * ProgressiveDownloader, and requirement changes go to DownloadManager, with all arguments passed
 * through unchanged.
 */
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

// com.google.android.exoplayer2.scheduler.RequirementsWatcher.Listener
public final class abvzhyku_2 implements RequirementsWatcher.Listener, CacheWriter.ProgressListener {
    /**
     * Cast to ProgressiveDownloader in onProgress and to DownloadManager in
     * onRequirementsStateChanged, so it must match whichever callback it is registered for.
     */
    public final Object abzjqhgw;

    public abvzhyku_2(Object obj) {
        this.abzjqhgw = obj;
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheWriter.ProgressListener
    public void onProgress(long j, long j2, long j3) {
        ProgressiveDownloader.abzjqhgw((ProgressiveDownloader) this.abzjqhgw, j, j2, j3);
    }

    @Override // com.google.android.exoplayer2.scheduler.RequirementsWatcher.Listener
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.abvqxjzf((DownloadManager) this.abzjqhgw, requirementsWatcher, i);
    }
}
