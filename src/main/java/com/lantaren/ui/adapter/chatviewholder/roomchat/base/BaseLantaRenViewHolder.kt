/*
 * Base holder for room chat items, whose itemView is a bare wrap-content FrameLayout built in the
 * constructor. The subclass binding is created on first access to binding, through inflateBinding.
 * inflateBinding inflates a shared base layout into itemView and puts the subclass layout inside
 * its frame. bind takes the attachment's data, casts it to BEAN and passes it to bindData.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat.base

import androidx.viewbinding.ViewBinding
import velrera.BaseAttachment
import android.app.ActionBar
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.common.utils.ScreenUtil
import com.lantaren.ui.fragment.chat.LantaRenChatFragment
import databinding.VoiceroomItemVoiceRoomForBaseBinding

abstract class BaseLantaRenViewHolder<BD : ViewBinding, BEAN>(
    val parent: ViewGroup, viewType: Int
) : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
    layoutParams = ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}) {

    // The subclass layout is created with the base frame as its parent, and the frame is set to
    // itemWidth. The root is added only if createBinding did not already attach it, because adding
    // a view that already has a parent throws.
    open fun inflateBinding(): BD {
        val inflater = LayoutInflater.from(parent.context)
        val container =
            VoiceroomItemVoiceRoomForBaseBinding.inflate(inflater, itemView as ViewGroup, true).frame
        return createBinding(LayoutInflater.from(parent.context), container).apply {
            container.layoutParams.width = itemWidth
            if (root.parent == null) {
                container.addView(root)
            }
        }
    }

    // Three quarters of the screen width, e.g. 1080 px gives 810 px.
    val itemWidth: Int = ((ScreenUtil.getScreenWidth() * 0.75).toInt())


    // Lazy, so createBinding and inflateBinding run on first access rather than during
    // construction.
    val binding by lazy {
        inflateBinding()
    }

    // Null until assigned from outside; every use in subclasses goes through a null check.
    var fragment: LantaRenChatFragment.ChatHost? = null


    open fun bind(attachment: BaseAttachment<*>) {
        val data = attachment.getData()
        bindData(data as BEAN)
    }

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BD


    abstract fun bindData(data: BEAN)


}
