/*
 * Plugs the custom attachment parser into the NIM SDK, turning each raw attach string into an
 * AttachmentList wrapped in a NimAttachment, or null when nothing was parsed.
 */
package com.lantaren.bean.msgattachments.nim

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.lantaren.bean.msgattachments.NimAttachment
import com.lantaren.bean.msgattachments.parser.LantaRenCustomAttachParser

/**
 * 云信attach转换成自定义的attach
 */
class NimAttachParser : MsgAttachmentParser {

    /**
     * 解析attach中的自定义内容，结果放到自定义attach中
     */
    override fun parse(attach: String): MsgAttachment? {
        // parseAttachments returns null only when the text has neither '[' nor '{'; otherwise even
        // an empty list gets wrapped.
        return LantaRenCustomAttachParser.parseAttachments(attach)
            ?.let { NimAttachment(it) }
    }

}
