package com.google.android.exoplayer2.offline;

// Runs one of two download tasks, chosen by the case index given at construction.
public final class abjlthth_2 implements Runnable {
    public final int abushxwq;
    public final Object abnsqlrm;

    public abjlthth_2(Object obj, int i) {
        this.abushxwq = i;
        this.abnsqlrm = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.abnsqlrm;
        // Any index other than 0 takes the DownloadHelper branch, so the stored object must match
        // the cast for its index or run throws ClassCastException.
        switch (this.abushxwq) {
            case 0:
                DownloadService.ForegroundNotificationUpdater.abzjqhgw((DownloadService.ForegroundNotificationUpdater) obj);
                break;
            default:
                DownloadHelper.abxieqzw((DownloadHelper) obj);
                break;
        }
    }
}
