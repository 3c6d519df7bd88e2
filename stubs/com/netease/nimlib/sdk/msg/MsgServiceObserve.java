// Stand-in for the NetEase IM SDK (NIM): message event observers.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import java.util.List;

public interface MsgServiceObserve {
    void observeReceiveMessage(Observer<? super List<IMMessage>> observer, boolean register);

    void observeMsgStatus(Observer<? super IMMessage> observer, boolean register);

    void observeRecentContact(Observer<? super List<RecentContact>> observer, boolean register);

    void observeMessageReceipt(Observer<? super List<MessageReceipt>> observer, boolean register);

    void observeCustomNotification(Observer<? super CustomNotification> observer, boolean register);

    void observeBroadcastMessage(Observer<? super BroadcastMessage> observer, boolean register);
}
