// Stand-in for ExoPlayer 2's DownloadService (com.google.android.exoplayer2.offline, not served by any registry): a service that is
// told the current downloads. Its posted bodies run under the R8 short names kept here:
// ForegroundNotificationUpdater.abzjqhgw updates the notification, DownloadManagerHelper.abzjqhgw hands the
// manager's downloads to a newly attached service.
package com.google.android.exoplayer2.offline;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

public abstract class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void notifyDownloads(List<Download> downloads) {
    }

    public static final class ForegroundNotificationUpdater {
        public int updates;

        public void update() {
            updates++;
        }

        public static void abzjqhgw(ForegroundNotificationUpdater updater) {
            updater.update();
        }
    }

    public static final class DownloadManagerHelper {
        public final DownloadManager downloadManager;

        public DownloadManagerHelper(DownloadManager downloadManager) {
            this.downloadManager = downloadManager;
        }

        public static void abzjqhgw(DownloadManagerHelper helper, DownloadService downloadService) {
            downloadService.notifyDownloads(helper.downloadManager.getCurrentDownloads());
        }
    }
}
