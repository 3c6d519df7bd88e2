/*
 * Sizes and loads the image thumbnail of a chat message. Subclasses say how to read an image's
 * width and height and how to turn an attachment path into one that can be loaded. loadAttachment
 * picks the path. loadThumbnail then clamps the size to bounds based on screen width, writes it
 * into the root layout's params, and loads the image with Glide. thumbnailBinding is lateinit and
 * is set only in initContentView, so that must run before bind, onBindExtra or refreshThumbnail.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import talnebex.ChatMessageBinding
import talnebex.VoiceDialogBinding
import talnebex.ChatThumbnailBinding
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.emicaluclator.loancalculations.R
import com.example.common.widget.RoundImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.selrevik.module_main.response.ChatMessageBean
import androidx.viewbinding.ViewBindings

abstract class ChatThumbnailViewHolder(
    parent: ChatMessageBinding,
    viewType: Int
) : ChatMessageBaseViewHolder(parent, viewType) {
    lateinit var thumbnailBinding: ChatThumbnailBinding
    /**
     * Must return at least two entries, width at index 0 and height at index 1, and must accept a
     * null path.
     */
    abstract fun readImageSize(path: String?): IntArray
    abstract fun resolveThumbnailPath(path: String): String

    /**
     * Example with a 1000 px screen, so the bounds are 160 and 373. A 100x50 image first becomes
     * 160x80 (80 = 50*160/100), and then its height is raised to 160, giving 160x160. A 200x1000
     * image keeps its width at first, but its height is too big. The width is recomputed as
     * 200*373/1000 = 74, raised to 160, and the result is 160x373.
     */
    fun loadThumbnail(path: String?) {
        val size = readImageSize(path)
        var width = size[0]
        var height = size[1]
        // Keep the thumbnail between 16% and about 37% of the screen width, preserving the aspect ratio
        val minLoadWidth = (ScreenUtils.getScreenWidth() * 0.16).toInt()
        if (width < minLoadWidth) {
            // A zero width gives height 0 here instead of dividing by zero; the height check below
            // then raises it to the minimum.
            height = size[0].takeIf { it != 0 }?.let { (size[1] * minLoadWidth) / it } ?: 0
            width = minLoadWidth
        }
        val maxLoadWidth = (ScreenUtils.getScreenWidth() * 0.37333333333333335).toInt()
        if (width > maxLoadWidth) {
            // Reaching this branch means the original width was above the maximum, so size[0] is
            // non-zero. Both operands are the original size, not the already adjusted width.
            height = (size[1] * maxLoadWidth) / size[0]
            width = maxLoadWidth
        }
        // A too-short height is raised without touching the width. A too-tall height sets the
        // width from the original aspect ratio, but never below the minimum.
        if (height < minLoadWidth) {
            height = minLoadWidth
        } else if (height > maxLoadWidth) {
            val scaledWidth = size[1].takeIf { it != 0 }?.let { (size[0] * maxLoadWidth) / it } ?: 0
            width = if (scaledWidth < (ScreenUtils.getScreenWidth() * 0.16).toInt()) {
                (ScreenUtils.getScreenWidth() * 0.16).toInt()
            } else {
                scaledWidth
            }
            height = maxLoadWidth
        }

        val bg = thumbnailBinding.rootView as ConstraintLayout
        // The cast only holds while the root's layout params are FrameLayout.LayoutParams.
        val params = bg.layoutParams as FrameLayout.LayoutParams
        params.width = width
        params.height = height
        (thumbnailBinding.rootView as ConstraintLayout).layoutParams = params

        val context = (thumbnailBinding.touchOutsideView as RoundImageView).getContext()
        var activity: Activity? = null
        if (context is Activity) {
            activity = context
        }
        // The image is loaded only when the view's context is an Activity that is not finishing.
        // Otherwise, or when path is null, only the size is applied.
        activity?.takeIf { !it.isFinishing }?.let {
            if (path != null) {
                Glide.with(it.getApplicationContext()).load(path).override(width, height).centerCrop()
                    .into(thumbnailBinding.touchOutsideView as RoundImageView)
            }
        }
    }

    /** Sizes and loads the thumbnail again from the message's attachment. */
    fun refreshThumbnail() = loadAttachment()

    fun loadAttachment() {
        // Throws if no message is bound or if its attachment is not a FileAttachment.
        val fileAttachment = message!!.message.message.attachment as FileAttachment
        val path = fileAttachment.path
        val thumbPath = fileAttachment.thumbPath

        // The full path, passed through resolveThumbnailPath, takes priority. The thumbPath is
        // used as it is. With neither, the box is still sized but no image is requested.
        if (!TextUtils.isEmpty(path)) {
            loadThumbnail(resolveThumbnailPath(path))
        } else if (!TextUtils.isEmpty(thumbPath)) {
            loadThumbnail(thumbPath)
        } else {
            loadThumbnail(null)
        }
    }

    override fun bind(message: ChatMessageBean, nextData: ChatMessageBean?) {
        super.bind(message, nextData)
        baseViewBinding.messageLayout.setBackgroundResource(R.drawable.chat_message_img)
        loadAttachment()
    }

    override fun onBindExtra(data: ChatMessageBean) {
        loadAttachment()
    }

    /**
     * Inflates the layout and checks the required children in a fixed order. missingId tracks the
     * id being checked, so the exception names the first child that is absent. duration must exist
     * but is not kept in the binding.
     */
    final override fun initContentView() {
        val inflater = LayoutInflater.from(root.context)
        baseViewBinding.messageContainer.run {
            val view = inflater.inflate(
                R.layout.chat_message_thumbnail_view_holder,
                this,
                false
            )
            addView(view)
            // Id of the first child view that is missing from the layout
            var missingId = R.id.duration
            if ((ViewBindings.findChildViewById(view, R.id.duration) as TextView?) != null) {
                missingId = R.id.play_icon
                val playIcon = ViewBindings.findChildViewById(view, R.id.play_icon) as AppCompatImageView?
                if (playIcon != null) {
                    missingId = R.id.progress_bar
                    val progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar) as CircularProgressIndicator?
                    if (progressBar != null) {
                        missingId = R.id.progress_bar_inside_icon
                        val progressBarInsideIcon =
                            ViewBindings.findChildViewById(view, R.id.progress_bar_inside_icon) as AppCompatImageView?
                        if (progressBarInsideIcon != null) {
                            missingId = R.id.thumbnail
                            val thumbnail = ViewBindings.findChildViewById(view, R.id.thumbnail) as RoundImageView?
                            if (thumbnail != null) {
                                thumbnailBinding = ChatThumbnailBinding(
                                    view as ConstraintLayout, playIcon, progressBar,
                                    progressBarInsideIcon, thumbnail, 1
                                )
                                return
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
