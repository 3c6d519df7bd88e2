/*
 * Watches a foreground flag. On true it shows the first queued message from MsgNotifyView without
 * removing it from the queue. On any exception it prints the trace and empties the queue. A false
 * value or an empty queue does nothing.
 */
package com.selrevik.module_main.ui.dialog;

import kotlin.collections.CollectionsKt;
import androidx.lifecycle.Observer;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/* Shows the first pending message notice once the app is in the foreground. */
public final class MsgNotifyObserver implements Observer<Boolean> {
    @Override
    public final void onChanged(Boolean isForegroundObj) {
        // The value must not be null: unboxing null throws before the try block is entered.
        if ((Boolean) isForegroundObj) {
            try {
                List<IMMessage> pendingMessages = MsgNotifyView.INSTANCE.getPendingMessages();
                if (!pendingMessages.isEmpty()) {
                    MsgNotifyView.INSTANCE.showMsgInTopActivityView(CollectionsKt.first(pendingMessages), false);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                MsgNotifyView.INSTANCE.getPendingMessages().clear();
            }
        }
    }
}
