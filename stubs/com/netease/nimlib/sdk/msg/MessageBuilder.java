// Stand-in for the NetEase IM SDK (NIM): builds outgoing messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;
import java.io.File;

public final class MessageBuilder {
    private MessageBuilder() {
    }

    /**
     * Only the session, type and content are set here, so time stays 0 and the sender account
     * stays null, whereas the SDK's builder stamps the current time and the logged-in account on
     * each new message.
     */
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessageImpl m = new IMMessageImpl(sessionId, sessionType, MsgTypeEnum.text);
        m.setContent(text);
        return m;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, null, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment) {
        IMMessageImpl m = new IMMessageImpl(sessionId, sessionType, MsgTypeEnum.custom);
        m.setContent(content);
        m.setAttachment(attachment);
        return m;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        IMMessageImpl m = new IMMessageImpl(sessionId, sessionType, MsgTypeEnum.image);
        m.setAttachment(new ImageAttachment(file, displayName));
        return m;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        IMMessageImpl m = new IMMessageImpl(sessionId, sessionType, MsgTypeEnum.audio);
        m.setAttachment(new AudioAttachment(file, duration));
        return m;
    }

    public static IMMessage createForwardMessage(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        return ((IMMessageImpl) message).copyTo(sessionId, sessionType);
    }

    /** An anchor for history queries: no content, only the session and the time (0 = from the newest). */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        IMMessageImpl m = new IMMessageImpl(sessionId, sessionType, MsgTypeEnum.undef);
        m.setUuid("");
        m.setTime(time);
        return m;
    }
}
