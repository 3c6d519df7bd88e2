// Stand-in for ExoPlayer 2's DownloadHelper (com.google.android.exoplayer2.offline, not served by any registry): prepares a media
// item for download and tells its callback. Its lambda bodies run under the R8 short names kept here:
// abxieqzw and abvzhyku report prepared, abzjqhgw a preparation error; abnsqlrm, abushxwq and abvqxjzf are
// its no-op metadata, text and invalidation outputs; MediaPreparer.abzjqhgw handles the helper's message.
package com.google.android.exoplayer2.offline;

import android.os.Message;

import com.google.android.exoplayer2.metadata.Metadata;

import java.io.IOException;
import java.util.List;

public final class DownloadHelper {
    private Callback callback;

    public void prepare(Callback callback) {
        this.callback = callback;
    }

    public static void abxieqzw(DownloadHelper helper) {
        helper.callback.onPrepared(helper);
    }

    public static void abzjqhgw(DownloadHelper helper, IOException error) {
        helper.callback.onPrepareError(helper, error);
    }

    public static void abvzhyku(DownloadHelper helper, Callback callback) {
        callback.onPrepared(helper);
    }

    public static void abnsqlrm(Metadata metadata) {
    }

    public static void abushxwq(List cues) {
    }

    public static void abvqxjzf() {
    }

    public interface Callback {
        void onPrepared(DownloadHelper helper);

        void onPrepareError(DownloadHelper helper, IOException e);
    }

    public static final class MediaPreparer {
        public final DownloadHelper downloadHelper;

        public MediaPreparer(DownloadHelper downloadHelper) {
            this.downloadHelper = downloadHelper;
        }

        public static boolean abzjqhgw(MediaPreparer preparer, Message message) {
            if (message.obj instanceof IOException) {
                DownloadHelper.abzjqhgw(preparer.downloadHelper, (IOException) message.obj);
            } else {
                DownloadHelper.abxieqzw(preparer.downloadHelper);
            }
            return true;
        }
    }
}
