// Stand-in for ExoPlayer 2's DownloadManager (com.google.android.exoplayer2.offline, not served by any registry): keeps the current
// downloads and the requirements not met. Its posted bodies run under the R8 short names kept here:
// abzjqhgw handles a main-thread message, abvqxjzf a change of requirements, InternalHandler.abzjqhgw
// orders downloads by start time.
package com.google.android.exoplayer2.offline;

import android.os.Message;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

import java.util.ArrayList;
import java.util.List;

public final class DownloadManager {
    private final List<Download> downloads = new ArrayList<>();
    private int notMetRequirements;

    public List<Download> getCurrentDownloads() {
        return downloads;
    }

    public int getNotMetRequirements() {
        return notMetRequirements;
    }

    public static boolean abzjqhgw(DownloadManager manager, Message message) {
        if (message.obj instanceof List) {
            manager.downloads.clear();
            for (Object o : (List<?>) message.obj) {
                manager.downloads.add((Download) o);
            }
        }
        return true;
    }

    public static void abvqxjzf(DownloadManager manager, RequirementsWatcher requirementsWatcher, int notMetRequirements) {
        manager.notMetRequirements = notMetRequirements;
    }

    public static final class InternalHandler {
        public static int abzjqhgw(Download first, Download second) {
            return Long.compare(first.startTimeMs, second.startTimeMs);
        }
    }
}
