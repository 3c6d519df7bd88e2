/*
 * Shows an image chat message through the thumbnail logic of ChatThumbnailViewHolder, supplying
 * the image size and thumbnail path. bind makes the thumbnail visible and shows an indeterminate
 * progress spinner while the message is sending or its attachment is transferring. onBindExtra
 * refreshes the thumbnail and hides progress. readImageSize uses the local file's dimensions when
 * they are usable and otherwise the width and height stored on the ImageAttachment.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.graphics.BitmapFactory
import android.view.View
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.selrevik.module_main.response.ChatMessageBean
import talnebex.ChatMessageBinding
import java.io.File

class ImageMessageViewHolder(parent: ChatMessageBinding, viewType: Int) :
    ChatThumbnailViewHolder(parent, viewType) {



    override fun bind(message: ChatMessageBean, prevMessage: ChatMessageBean?) {
        super.bind(message, prevMessage)

        thumbnailBinding.thumbnail.visibility = View.VISIBLE
        thumbnailBinding.overlay.visibility = View.GONE

        // Either condition alone is enough to keep the spinner showing.
        if (this.message!!.message.message.status == MsgStatusEnum.sending ||
            this.message!!.message.message.attachStatus == AttachStatusEnum.transferring) {
            thumbnailBinding.progress.visibility = View.VISIBLE
            thumbnailBinding.progress.isIndeterminate = true
        } else {
            thumbnailBinding.progress.visibility = View.GONE
        }
    }

    override fun onBindExtra(data: ChatMessageBean) {
        refreshThumbnail()
        thumbnailBinding.progress.visibility = View.GONE
    }

    /**
     * Returns a two-element array holding width, then height.
     */
    override fun readImageSize(imagePath: String?): IntArray {
        var imageSize: IntArray? = null
        if (imagePath != null) {
            var imageFile: File? = null
            // A blank or whitespace-only path gives [0, 0], which the fallback below then
            // replaces.
            if (!com.blankj.utilcode.util.StringUtils.isSpace(imagePath)) {
                imageFile = File(imagePath)
            }
            if (imageFile == null) {
                imageSize = intArrayOf(0, 0)
            } else {
                imageSize = IntArray(2)
                val options = BitmapFactory.Options()
                // Only the image header is read, so outWidth and outHeight are set without
                // allocating the bitmap; on a decode error BitmapFactory sets them to -1, which
                // also triggers the fallback.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imageFile.absolutePath, options)
                imageSize[0] = options.outWidth
                imageSize[1] = options.outHeight
            }
        }

        // Fall back to the size stored in the attachment when the local file gives none
        if (imageSize == null || imageSize[0] <= 0) {
            imageSize = IntArray(2)
            // Only the width is tested; a null path also ends up here. Needs a bound message whose
            // attachment is an ImageAttachment, or it throws.
            val attachment = message!!.message.message.attachment as ImageAttachment
            imageSize[0] = attachment.width
            imageSize[1] = attachment.height
        }

        return imageSize
    }

    override fun resolveThumbnailPath(imagePath: String): String {
        // The image path is used unchanged as the thumbnail path.
        return imagePath
    }
}
