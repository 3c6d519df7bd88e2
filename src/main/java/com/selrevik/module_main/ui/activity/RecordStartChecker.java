/*
 * Reads canSendMessage and blockedMessage from the chat activity at each check, so a change to
 * either takes effect on the next recording attempt.
 */
package com.selrevik.module_main.ui.activity;

import com.selrevik.module_main.widgets.chatRecordAudio.view.RecordView;

// 录音前校验：不允许时toast提示并返回false
public final class RecordStartChecker implements RecordView.PermissionCheck {

    private final Chatp2pActivity activity;

    public RecordStartChecker(Chatp2pActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean check() {
        if (!activity.canSendMessage) {
            kotlin.reflect.AppHelpers.showToast(activity.blockedMessage);
            return false;
        }
        return true;
    }

}
