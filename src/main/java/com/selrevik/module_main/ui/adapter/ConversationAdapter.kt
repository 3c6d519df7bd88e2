/*
 * Binds one recent-chat row per ConversationInfoBean: avatar, unread badge, nickname, time, a
 * last-message preview with a send-state icon, and a tint for pinned rows. The nickname comes from
 * NIM's friend and user services. When the cached profile is missing, or its extension fails
 * isValidText(), a fetch is started and its callback rewrites the same holder's nicknameView
 * later, after convert has returned. Views are reached through the holder's lazily bound
 * ConversationItemBinding. The badge and status icon get their visibility set on both sides of
 * each condition, so a recycled row takes the new item's state.
 */
package com.selrevik.module_main.ui.adapter

import android.view.View
import app.chat.MessageBriefUtils
import app.chat.model.ConversationInfoBean
import talnebex.ConversationItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.resolveSize
import com.example.common.utils.DisplayUtils
import com.example.common.utils.TimeFormatUtils.formatMessageTime
import com.example.common.utils.loadUserAvatar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import texts.isValidText
import texts.safeText

class ConversationAdapter : BaseQuickAdapter<ConversationInfoBean, ConversationAdapter.ConversationHolder>(R.layout.chat_item_conversation) {

    /**
     * Padding between the preview text and its compound drawable, resolved once per adapter from
     * 6f through resolveSize. The three status branches apply it and the fallback branch resets it
     * to 0.
     */
    val iconPadding = resolveSize(BaseApplication.mContext, DisplayUtils, 6f)

    override fun convert(holder: ConversationHolder, item: ConversationInfoBean) {
        val recent = item.recentContact
        loadUserAvatar(holder.mBinding.avatarView, recent.contactId)
        holder.mBinding.unreadCountView.apply {
            // Badge rule: a count of 0 or less hides the badge, 1 to 99 shows the number, and
            // anything larger is capped, so 150 shows "99+".
            if (recent.unreadCount > 0) {
                text = if (recent.unreadCount > 99) "99+" else recent.unreadCount.toString()
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        val fService = NIMClient.getService(FriendService::class.java)
        // Friends are named by their alias first; the user profile only fills in when there is no
        // alias.
        if (fService.isMyFriend(recent.contactId)) {
            val friend = fService.getFriendByAccount(recent.contactId)
            val friendName = friend.alias.safeText()
            holder.mBinding.nicknameView.text = friendName
            // update friend nick
            val userService = NIMClient.getService(UserService::class.java)
            val userInformation = userService.getUserInfo(recent.contactId)
            // A cached profile counts as usable only when it exists and its extension passes
            // isValidText(). Otherwise a fetch for this single account starts, and the alias text
            // set above shows until it answers.
            if (userInformation == null || !userInformation.extension.isValidText()) {
                val accountList: MutableList<String> = ArrayList()
                accountList.add(recent.contactId)
                val fetchCallback = userService.fetchUserInfo(accountList)
                fetchCallback.setCallback(object : RequestCallback<List<NimUserInfo?>?> {
                    override fun onSuccess(param: List<NimUserInfo?>?) {
                        // A non-null alias keeps priority over the fetched profile; only without
                        // one does the first fetched entry's name replace the text.
                        if (friend.alias != null) {
                            holder.mBinding.nicknameView.text = friendName
                        } else {
                            holder.mBinding.nicknameView.text = param?.firstOrNull()?.name.safeText()
                        }
                    }
                    // On failure the alias text is written again if there is one; without an alias
                    // the row keeps what was set before the request.
                    override fun onFailed(code: Int) {
                        if (friend.alias != null) {
                            holder.mBinding.nicknameView.text = friendName
                        }
                    }
                    override fun onException(exception: Throwable) {
                    }
                })
            } else if (friend.alias == null) {
                holder.mBinding.nicknameView.text = userInformation.name.safeText()
            }
        } else {
            // Non-friends have no alias, so the name comes from the user profile alone, by the
            // same cache-or-fetch rule.
            val userService = NIMClient.getService(UserService::class.java)
            val userInformation = userService.getUserInfo(recent.contactId)
            if (userInformation == null || !userInformation.extension.isValidText()) {
                val accountList: MutableList<String> = ArrayList()
                accountList.add(recent.contactId)
                val fetchCallback = userService.fetchUserInfo(accountList)
                fetchCallback.setCallback(object : RequestCallback<List<NimUserInfo?>?> {
                    override fun onSuccess(param: List<NimUserInfo?>?) {
                        // The fetched profile names the row; the one cached before the request stands
                        // in when the reply holds none.
                        (param?.firstOrNull() ?: userInformation)?.apply {
                            holder.mBinding.nicknameView.text = name.safeText()
                        }
                    }
                    // Without a reply, the profile cached before the request still names the row;
                    // when there is none, the text is left untouched.
                    override fun onFailed(code: Int) {
                        userInformation?.apply {
                            holder.mBinding.nicknameView.text = name.safeText()
                        }
                    }
                    override fun onException(exception: Throwable) {
                    }
                })
            } else {
                holder.mBinding.nicknameView.text = userInformation.name.safeText()
            }
        }

        holder.mBinding.timeView.text = formatMessageTime(recent.time)
        val contentView = holder.mBinding.contentView
        // The preview depends on the last message's send state. A failed send shows a fixed
        // failure string instead of the message brief; read and unread show the brief; each of the
        // three gets its own icon and gray text.
        when (recent.msgStatus) {
            MsgStatusEnum.fail -> {
                contentView.compoundDrawablePadding = iconPadding
                contentView.setText(R.string.text_msg_send_fail)
                contentView.setTextColor(contentView.context.resources.getColor(R.color.color_808080))
                holder.mBinding.statusView.visibility = View.VISIBLE
                holder.mBinding.statusView.setImageResource(R.mipmap.chat_msg_send_fail)
            }

            MsgStatusEnum.read -> {
                contentView.compoundDrawablePadding = iconPadding
                contentView.text = MessageBriefUtils.briefOfRecent(recent)
                contentView.setTextColor(contentView.context.resources.getColor(R.color.color_808080))
                holder.mBinding.statusView.visibility = View.VISIBLE
                holder.mBinding.statusView.setImageResource(R.mipmap.chat_msg_read)
            }

            MsgStatusEnum.unread -> {
                contentView.compoundDrawablePadding = iconPadding
                contentView.text = MessageBriefUtils.briefOfRecent(recent)
                contentView.setTextColor(contentView.context.resources.getColor(R.color.color_808080))
                holder.mBinding.statusView.visibility = View.VISIBLE
                holder.mBinding.statusView.setImageResource(R.mipmap.chat_msg_unread)
            }

            else -> {
                // Any other state drops the drawables and hides statusView. The brief is tinted
                // color_00e3b2 while unread messages remain and gray otherwise, so unreadCount 3
                // gives the accent and 0 gives gray.
                contentView.compoundDrawablePadding = 0
                contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                contentView.text = MessageBriefUtils.briefOfRecent(recent)
                holder.mBinding.statusView.visibility = View.GONE
                contentView.setTextColor(contentView.context.resources.getColor(if (recent.unreadCount > 0) R.color.color_00e3b2 else R.color.color_808080))
            }
        }

        // Registers the avatar with BaseQuickAdapter's item-child click handling, so avatar taps
        // reach the child-click listener rather than the row click.
        holder.addOnClickListener(R.id.iv_avatar)
        // Pinned conversations get a tinted background. Resource 0 removes the background, so
        // unpinned rows lose any tint a recycled view carried.
        holder.mBinding.root.setBackgroundResource(if (item.isStickTop) R.color.color_10d9d9d9 else 0)
    }

    /**
     * The binding is created on the first use of mBinding and then reused for every convert on
     * this view.
     */
    class ConversationHolder(view: View) : com.chad.library.adapter.base.BaseViewHolder(view) {
        val mBinding by lazy { ConversationItemBinding.bind(view) }
    }
}
