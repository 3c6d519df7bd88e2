/*
 * Lets one Handler.Callback type serve two handlers: the index fixed at construction decides which
 * static method receives the stored target and the message, and that method's boolean becomes the
 * result of handleMessage.
 */
package com.google.android.exoplayer2.offline;

import android.os.Handler;
import android.os.Message;

// Forwards handler messages to one of two targets, chosen by the case index.
public final class abnsqlrm_2 implements Handler.Callback {
    public final int abushxwq;
    public final Object abnsqlrm;

    public abnsqlrm_2(Object obj, int i) {
        this.abushxwq = i;
        this.abnsqlrm = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        Object obj = this.abnsqlrm;
        // Every index but 0 goes to the DownloadManager branch.
        switch (this.abushxwq) {
            case 0:
                return DownloadHelper.MediaPreparer.abzjqhgw((DownloadHelper.MediaPreparer) obj, message);
            default:
                return DownloadManager.abzjqhgw((DownloadManager) obj, message);
        }
    }
}
