package com.selrevik.module_main.ui.adapter

import android.view.View
import android.widget.TextView
import app.chat.MessageBriefUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.resolveSize
import com.example.common.utils.DisplayUtils
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.loadUserAvatar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.uinfo.UserService
import app.chat.model.ConversationInfoBean
import databinding.ChatItemConversationBinding
import texts.safeText as displayName
import texts.isValidText as isExtensionValid
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class BottomSheetStyleConversationAdapter :
    BaseQuickAdapter<ConversationInfoBean, BottomSheetStyleConversationAdapter.ConversationHolder>(R.layout.chat_item_conversation) {

    val drawablePadding: Int = BaseApplication.resolveSize(DisplayUtils, 6f)

    override fun convert(helper: ConversationHolder, item: ConversationInfoBean) {
        val binding = helper.binding

        // 加载头像
        val avatarView = binding.avatarView
        val recentContact = item.recentContact
        loadUserAvatar(avatarView, recentContact.contactId)

        // 显示未读数
        val unreadCount = recentContact.unreadCount
        binding.unreadCountView.apply {
            visibility = if (unreadCount > 0) {
                // Counts above 99 are capped. For example, 150 shows as "99+".
                setText(if (recentContact.unreadCount > 99) "99+" else recentContact.unreadCount.toString())
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
        }

        // 加载用户信息
        val isMyFriend = NIMClient.getService(FriendService::class.java).isMyFriend(recentContact.contactId)
        val nickname: TextView = binding.nicknameView
        // Friends show their alias first. If cached user info is missing or fails
        // isExtensionValid, it is fetched asynchronously and the result goes to
        // FriendNicknameCallback with this holder.
        if (isMyFriend) {
            val myFriend = NIMClient.getService(FriendService::class.java).getFriendByAccount(recentContact.contactId)
            nickname.text = myFriend.alias.displayName()
            val userInfo = NIMClient.getService(UserService::class.java).getUserInfo(recentContact.contactId)
            if (userInfo == null || !userInfo.extension.isExtensionValid()) {
                val accounts: MutableList<String> = ArrayList()
                accounts.add(recentContact.contactId)

                NIMClient.getService(UserService::class.java).fetchUserInfo(accounts)
                    .setCallback(FriendNicknameCallback(myFriend, helper))
            } else {
                //如果没有别名则显示昵称
                if (myFriend.alias == null) nickname.text = userInfo.name.displayName()
            }
        } else {
            val userInfo = NIMClient.getService(UserService::class.java).getUserInfo(recentContact.contactId)
            // For non-friends the nickname is set here only from valid cached info. Otherwise
            // BottomSheetNameCallback receives the fetched result.
            if (userInfo == null || !userInfo.extension.isExtensionValid()) {
                val accounts: MutableList<String> = ArrayList()
                accounts.add(recentContact.contactId)
                NIMClient.getService(UserService::class.java).fetchUserInfo(accounts).setCallback(
                    BottomSheetNameCallback(helper)
                )
            } else {
                nickname.text = userInfo.name.displayName()
            }
        }

        // 显示时间
        binding.timeView.text = TimeFormatUtils.formatMessageTime(recentContact.time)

        // 显示消息状态
        val textView = binding.contentView
        // A failed send replaces the message brief with failure text. Read and unread show the
        // brief with a status icon.
        when {
            recentContact.msgStatus == MsgStatusEnum.fail -> {
                textView.compoundDrawablePadding = drawablePadding
                textView.setText(R.string.text_msg_send_fail)
                textView.setTextColor(textView.context.resources.getColor(R.color.color_808080))
                val drawable = R.mipmap.chat_msg_send_fail
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            }

            recentContact.msgStatus == MsgStatusEnum.read -> {
                textView.compoundDrawablePadding = drawablePadding
                textView.text = MessageBriefUtils.briefOfRecent(recentContact)
                textView.setTextColor(textView.context.resources.getColor(R.color.color_808080))
                val drawable = R.mipmap.chat_msg_read
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            }

            recentContact.msgStatus == MsgStatusEnum.unread -> {
                textView.compoundDrawablePadding = drawablePadding
                textView.text = MessageBriefUtils.briefOfRecent(recentContact)
                textView.setTextColor(textView.context.resources.getColor(R.color.color_808080))
                val drawable = R.mipmap.chat_msg_unread
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            }

            else -> {
                // Padding and icon are cleared because a reused view may still carry a status icon
                // from an earlier bind.
                textView.compoundDrawablePadding = 0
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                textView.text = MessageBriefUtils.briefOfRecent(recentContact)
                // Only in this branch does an unread count switch the text to color_179995.
                textView.setTextColor(
                    textView.context.resources.getColor(
                        if (recentContact.unreadCount > 0) {
                            R.color.color_179995
                        } else {
                            R.color.color_808080
                        }
                    )
                )
            }
        }

        // 头像点击事件
        helper.addOnClickListener(R.id.iv_avatar)

        // 置顶背景
        val backgroundRes = if (item.isStickTop) {
            R.color.color_10d9d9d9
        } else {
            // 0 clears the stick-top tint on reused rows.
            0
        }
        binding.root.setBackgroundResource(backgroundRes)
    }

    class ConversationHolder(view: View) : RecyclerViewHolder<ChatItemConversationBinding>(ChatItemConversationBinding.bind(view))
}
