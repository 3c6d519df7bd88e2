/*
 * Shows CrystalNotifyBean conversation summaries in a bottom sheet list with the avatar, nickname,
 * formatted last message time and content. Each ConversationHolder binds its view once, so convert
 * only reads cached views.
 */
package com.selrevik.module_main.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import app.model.CrystalNotifyBean
import databinding.ChatItemConversationBinding
import com.chad.library.adapter.base.BaseViewHolder as RecyclerViewHolder

class BottomSheetStyleCrystalMsgAdapter :
    BaseQuickAdapter<Any, BottomSheetStyleCrystalMsgAdapter.ConversationHolder>(R.layout.chat_bottom_sheet_style_item_conversation) {

    override fun convert(helper: BottomSheetStyleCrystalMsgAdapter.ConversationHolder, item: Any) {
        helper as ConversationHolder
        item as CrystalNotifyBean
        val binding = helper.binding
        // 加载头像
        val avatarView = binding.avatarView
        avatarView.loadCircleImageWithDefault(item.senderAvatar)
        // A null or non-positive unread count hides the badge, while a count of 3 shows it.
        val isEmpty = (item.unreadCount?.toInt()?:0) <=0
        if (isEmpty){
            binding.unreadCountView.visibility = View.GONE
        }else{
            binding.unreadCountView.visibility = View.VISIBLE
        }

        binding.nicknameView.text = item.senderNickname
        // A missing time is passed to the formatter as 0.
        binding.timeView.text = TimeFormatUtils.formatMessageTime(item.lastMessageTime?.toLong()?:0)
        binding.contentView.text = item.lastMessageContent
    }

    class ConversationHolder(view: View) : RecyclerViewHolder(view) {
        /**
         * bind runs when the holder is created and needs the inflated layout to contain the views
         * ChatItemConversationBinding expects.
         */
        val binding = ChatItemConversationBinding.bind(view)
    }
}
