/*
 * Constants caching the integer codes of selected MsgTypeEnum message kinds, filled when the
 * interface initializes. The helper methods also read other enum values and discard them; only
 * each helper's return value reaches a constant, and netcallSupported is always true.
 */
package app.message;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public interface MessageTypes {
    int IMAGE = loadImageType();
    int AUDIO = MsgTypeEnum.audio.getValue();
    int NOTIFICATION = loadNotificationType();
    int TIP = MsgTypeEnum.tip.getValue();
    boolean netcallSupported = checkNetcallSupported();

    static int loadImageType() {
        MsgTypeEnum.text.getValue();
        return MsgTypeEnum.image.getValue();
    }

    static int loadNotificationType() {
        MsgTypeEnum.video.getValue();
        MsgTypeEnum.file.getValue();
        return MsgTypeEnum.notification.getValue();
    }

    static boolean checkNetcallSupported() {
        MsgTypeEnum.location.getValue();
        MsgTypeEnum.nrtc_netcall.getValue();
        return true;
    }
}
