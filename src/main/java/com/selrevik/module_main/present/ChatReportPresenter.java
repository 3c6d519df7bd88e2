/*
 * Holds the fields of a chat report and submits them in the background. The screen sets userId and
 * the text fields first. Each submit method replaces null text with an empty string, wraps the
 * values and the picture list in a session object, and runs that object through a TaskRunner on a
 * new thread without waiting for a result.
 */
package com.selrevik.module_main.present;

import app.chat.GameRoomSession;
import app.chat.RoomSession;
import app.dispatch.TaskRunner;
import com.example.common.basemvvm.DisposableViewModel;

import java.util.ArrayList;

public final class ChatReportPresenter extends DisposableViewModel {

    public String reportReason;
    public String reportDetail;
    public String reportType;
    public String userId;
    public String reportExtra;
    public String contactInfo;

    public ChatReportPresenter() {
    }

    /**
     * Does nothing when userId is null. Reason, detail and extra default to empty strings, and the
     * TaskRunner gets code 17.
     */
    public final void submitReport(ArrayList arrayList) {
        String userId = this.userId;
        if (userId != null) {
            String minTableViewPage = this.reportReason;
            if (minTableViewPage == null) {
                minTableViewPage = "";
            }

            String it = this.reportDetail;
            if (it == null) {
                it = "";
            }

            String extra = this.reportExtra;
            if (extra == null) {
                extra = "";
            }
            GameRoomSession gameRoomSession = new GameRoomSession(userId, minTableViewPage, it, extra, arrayList);
            TaskRunner recordAudioRunnable = new TaskRunner(gameRoomSession,17);
            new Thread(recordAudioRunnable).start();

        }
    }

    /**
     * Follows the same pattern as submitReport, but builds a RoomSession from contactInfo and
     * reportType and uses code 18.
     */
    public final void submitReportDetail(ArrayList pictures) {
        String userId = this.userId;
        if (userId != null) {
            String contact = this.contactInfo;
            if (contact == null) {
                contact = "";
            }

            String k = this.reportType;
            if (k == null) {
                k = "";
            }

            RoomSession roomSession = new RoomSession(userId, contact, k, pictures);
            TaskRunner recordAudioRunnable = new TaskRunner(roomSession,18);
            new Thread(recordAudioRunnable).start();

        }
    }
}
