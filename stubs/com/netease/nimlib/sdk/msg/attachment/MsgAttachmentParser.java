// Stand-in for the NetEase IM SDK (NIM): custom attachment parser the app registers.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
