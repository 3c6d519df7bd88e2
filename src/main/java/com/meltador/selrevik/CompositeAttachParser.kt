/*
 * Tries each wrapped attachment parser in list order and returns the first non-null result, or
 * null when every parser returns null or the list is empty.
 */
package com.meltador.selrevik

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

import java.io.Serializable

class CompositeAttachParser(private val attachParserList: List<MsgAttachmentParser>) : MsgAttachmentParser, Serializable {
    override fun parse(content: String?): MsgAttachment? {
        var messageAttachment: MsgAttachment? = null
        for (msgAttachmentParser in attachParserList) {
            messageAttachment =  msgAttachmentParser.parse(content)
            if (messageAttachment != null) {
                break
            }
        }
        return messageAttachment
    }
}
