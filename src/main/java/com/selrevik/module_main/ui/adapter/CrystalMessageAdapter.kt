package com.selrevik.module_main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.CrystalNotifyBean
import talnebex.MessageItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.TimeFormatUtils.formatMessageTime
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import de.hdodenhof.circleimageview.CircleImageView
import androidx.viewbinding.ViewBindings

class CrystalMessageAdapter: BaseBindingAdapter<Any?, androidx.viewbinding.ViewBinding>()  {

    /**
     * Same fixed-order lookup as the other adapters. Every child must exist, or the row cannot be
     * built.
     */
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.chat_item_crystal_message, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.iv_avatar
        val avatarView: CircleImageView? = ViewBindings.findChildViewById(view, R.id.iv_avatar)
        if (avatarView != null) {
            missingId = R.id.tv_msg_content
            val msgContentView: TextView? = ViewBindings.findChildViewById(view, R.id.tv_msg_content)
            if (msgContentView != null) {
                missingId = R.id.tv_nickname
                val nicknameView: TextView? = ViewBindings.findChildViewById(view, R.id.tv_nickname)
                if (nicknameView != null) {
                    missingId = R.id.tv_time
                    val timeView: TextView? = ViewBindings.findChildViewById(view, R.id.tv_time)
                    if (timeView != null) {
                        missingId = R.id.view_new
                        val newView: View? = ViewBindings.findChildViewById(view, R.id.view_new)
                        if (newView != null) {
                            // Reached only after all five children have been found.
                            return MessageItemBinding(view as ConstraintLayout, avatarView, msgContentView, nicknameView, timeView, newView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(holder: ViewBindingHolder<androidx.viewbinding.ViewBinding>, item: Any?) {
        // The item may be null. Then the texts get null, the time falls back to 0L and the count
        // to 0.
        val msg = item as CrystalNotifyBean?
        val binding = holder.binding as MessageItemBinding
        binding.avatar.loadCircleImageWithDefault(msg?.senderAvatar)
        binding.timeView.text = msg?.senderNickname
        val time = msg?.lastMessageTime?.toLong() ?: 0L
        binding.contentView.text = formatMessageTime(time)
        binding.nameView.text = msg?.lastMessageContent
        val count = msg?.unreadCount?.toInt() ?: 0
        val dot = binding.divider
        // A positive unread count shows the dot and puts the name view in its selected state. A
        // count of 0 or less hides the dot and clears selection.
        if (count > 0) {
            dot.visibility = View.VISIBLE
            binding.nameView.isSelected = true
        } else {
            dot.visibility = View.GONE
            // Only rows without unread messages set an explicit text colour here, color_white_a50.
            binding.nameView.setTextColor(binding.nameView.context.getColor(R.color.color_white_a50))
            binding.nameView.isSelected = false
        }
    }
}
