/*
 * Wraps a static two-argument call as a Runnable so it can be handed off and run later: the index
 * picks the call, and both stored objects are cast to its parameter types only when run executes.
 */
package com.google.android.exoplayer2.offline;

import java.io.IOException;

// Runs one of three two-argument tasks, chosen by the case index.
public final class absllqlh_2 implements Runnable {
    public final int abushxwq;
    public final Object abnsqlrm;
    public final Object abvzhyku;

    public absllqlh_2(int i, Object obj, Object obj2) {
        this.abushxwq = i;
        this.abnsqlrm = obj;
        this.abvzhyku = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.abnsqlrm;
        Object obj2 = this.abvzhyku;
        switch (this.abushxwq) {
            case 0:
                DownloadService.DownloadManagerHelper.abzjqhgw((DownloadService.DownloadManagerHelper) obj, (DownloadService) obj2);
                break;
            case 1:
                DownloadHelper.abzjqhgw((DownloadHelper) obj, (IOException) obj2);
                break;
            // Any index other than 0 or 1 lands here, and a pair that belongs to another branch
            // fails its cast inside run.
            default:
                DownloadHelper.abvzhyku((DownloadHelper) obj, (DownloadHelper.Callback) obj2);
                break;
        }
    }
}
