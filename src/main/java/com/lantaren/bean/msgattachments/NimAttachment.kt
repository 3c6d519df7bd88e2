/*
 * Adapts an AttachmentList to the NetEase IM attachment interface, serializing only its attachment
 * property to JSON.
 */
package com.lantaren.bean.msgattachments

import velrera.AttachmentList
import com.blankj.utilcode.util.GsonUtils
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

//消息结构封装
class NimAttachment(val mergeAttachment: AttachmentList) : MsgAttachment {

    override fun toJson(flag: Boolean): String = GsonUtils.toJson(mergeAttachment.attachment)

}
