// Stand-in for the NetEase IM SDK (NIM): the SDK entry point. Holds the in-process IM state (NimCore) and the one public entry point, deliver(...), through which the start, tests and the server stand-in hand in what the IM server would push.
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.List;

public final class NIMClient {
    private NIMClient() {
    }

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCore.init(context, info, options);
    }

    public static <T> T getService(Class<T> service) {
        return NimCore.service(service);
    }

    public static StatusCode getStatus() {
        return NimCore.status;
    }

    public static void updateStrings(NimStrings strings) {
        NimCore.strings = strings;
    }

    /**
     * What the IM server pushes to this device. A message (MessageBuilder's, or an IMMessageImpl /
     * ChatRoomMessageImpl whose attachment comes as setAttachStr(json), with its sender set by
     * setFromAccount, one from this device's own account staying in its receiver's session as sent; a
     * ChatRoomMessageImpl for a chat room) is stored and handed to the observers of
     * its session or room; a custom notification, a read receipt, a profile, a friend or a kick-out
     * goes to its observers or store. Returns false when it can't arrive (a room not entered).
     */
    public static boolean deliver(Object pushed) {
        if (pushed instanceof IMMessage) return NimCore.receive((IMMessage) pushed);
        if (pushed instanceof CustomNotification) return NimCore.receive((CustomNotification) pushed);
        if (pushed instanceof MessageReceipt) return NimCore.receive((MessageReceipt) pushed);
        if (pushed instanceof NimUserInfo) return NimCore.receive((NimUserInfo) pushed);
        if (pushed instanceof Friend) return NimCore.receive((Friend) pushed);
        if (pushed instanceof ChatRoomKickOutEvent) return NimCore.receive((ChatRoomKickOutEvent) pushed);
        throw new IllegalArgumentException("nothing the IM server pushes: " + pushed);
    }

    /** The accounts now in a chat room (entered through ChatRoomService, or delivered members). */
    public static List<String> chatRoomMembers(String roomId) {
        return NimCore.members(roomId);
    }

    /**
     * The server side of sends: set by the server stand-in. onSend answers a message sent with an env
     * (the app's callback) with the callback extension the server returns (null for none).
     */
    public interface ServerHook {
        String onSend(IMMessage message);

        void onCustomNotification(CustomNotification notification);
    }

    public static void setServerHook(ServerHook hook) {
        NimCore.hook = hook;
    }

    // Calls the SDK makes on a native handle; the stand-in has no native side, so they do nothing.
    public static void abzjqhgw(long handle) {
    }

    public static void abnsqlrm(long handle) {
    }

    public static void abushxwq(long handle) {
    }

    public static void abvqxjzf(long handle) {
    }
}
