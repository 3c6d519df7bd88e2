/*
 * Wraps one BarrageTextAttachment as a NIM message attachment whose JSON is a one-element array,
 * the form the custom parser reads back.
 */
package com.lantaren.bean.msgattachments.nim

import velrera.AttachmentList
import com.blankj.utilcode.util.GsonUtils
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.lantaren.bean.msgattachments.BarrageTextAttachment

class NimBarrageTextAttachment(val textAttachment: BarrageTextAttachment) : MsgAttachment {
    override fun toJson(prettyPrint: Boolean): String {
        // A fresh AttachmentList is made only for its attachments collection; the wrapper itself
        // is not serialized.
        val list = AttachmentList().attachments.apply {
            add(textAttachment)
        }
        return GsonUtils.toJson(list)
    }

}
