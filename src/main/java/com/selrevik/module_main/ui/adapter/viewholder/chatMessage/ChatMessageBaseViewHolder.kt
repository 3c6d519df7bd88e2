/*
 * Forms the shared base for chat rows. Construction clears the message container, pads the row and
 * lets the subclass inflate its own content through initContentView. A full bind stores the
 * message, then either collapses the row to a centred notice for hidden types or lays it out by
 * direction. It also shows a timestamp when the gap from the previous message is large enough and
 * wires the views to the listener. bindPayloads later refreshes only the status or the direction
 * layout, and applyDirectionLayout relies on the message that bind stored.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatTextConfig
import app.message.MessageTypes
import talnebex.ChatMessageBinding
import listener.ChatItemEventListener
import com.emicaluclator.loancalculations.R
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.loadUserAvatar
import com.example.module_net.response.UserBean
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.selrevik.module_main.response.ChatMessageBean

abstract class ChatMessageBaseViewHolder(val binding: ChatMessageBinding, val viewType: Int) : RecyclerView.ViewHolder(binding.contentRoot) {
    companion object {
        const val NONE = 0
    }
    /**
     * Set by bind and by the messageStatus payload and read by applyDirectionLayout and
     * onItemLongClick; it stays null until the first bind.
     */
    var message: ChatMessageBean? = null
    /**
     * Written only at the end of bindPayloads; a full bind does not update it.
     */
    var bindPosition = 0
    var listener: ChatItemEventListener? = null
    val options = ChatTextConfig
    /**
     * These view types skip the avatars, status, time, listeners and direction layout.
     */
    val hiddenTypes = setOf(
        MessageTypes.NOTIFICATION,
        MessageTypes.TIP,
        1000,
        1003
    )
    val root = binding.root

    /** The row's own binding, for subclasses whose content binding is named [binding]. */
    val baseViewBinding: ChatMessageBinding get() = binding

    /**
     * This runs inside the base constructor, so initContentView executes before any subclass
     * property initializers; subclasses must keep what it builds in fields without initializers.
     */
    init {
        binding.messageContainer.removeAllViews()
        applyPadding()
        initContentView()
    }

    abstract fun initContentView()
    
    open fun bind(message: ChatMessageBean, lastMessage: ChatMessageBean?) {
        this.message = message
        // The early return also means no click listeners are attached for these types.
        if (viewType in hiddenTypes) {
            binding.fromAvatar.isVisible = false
            binding.avatarMine.isVisible = false
            binding.messageStatus.isVisible = false
            binding.time.isVisible = false
            // 通知/提示类型居中
            binding.messageBody.gravity = Gravity.CENTER
            return
        }
        applyDirectionLayout(message)
        val apiMessage = message.message.message
        // A zero time is treated as the current clock, so an unstamped message is still compared
        // and formatted.
        val currentMessageTimestamp = if (apiMessage.time == 0L) System.currentTimeMillis() else apiMessage.time
        // The time is hidden when the previous message is under 5 minutes older. Example: a
        // previous message at 10:00:00 hides a message at 10:04:59 (299,999 ms), while one at
        // 10:05:00 (300,000 ms) shows its time.
        if (lastMessage != null && currentMessageTimestamp - lastMessage.message.message.time < 5 * 60 * 1000L) {
            binding.time.isVisible = false
        } else {
            binding.time.isVisible = true
            // A value of -1 in ChatTextConfig means no override, so the layout's own colour and
            // size stay.
            if (options.textColor != -1) {
                binding.time.setTextColor(options.textColor)
            }
            if (options.textSize != -1) {
                binding.time.textSize = options.textSize.toFloat()
            }
            binding.time.text = TimeFormatUtils.formatMessageTime(currentMessageTimestamp)
        }
        // Handlers are set only when a listener exists at bind time; otherwise a recycled holder
        // keeps the handlers from its previous bind.
        listener?.let { listener ->
            binding.statusIcon.setOnClickListener(ChatMessageClickListener(this@ChatMessageBaseViewHolder, listener))
            // Each view passes its own integer to ChatMessageClickListener: 1 for fromAvatar, 2
            // for avatarMine, 3 for messageContainer and 4 for translate. statusIcon uses the
            // two-argument form.
            binding.fromAvatar.setOnClickListener(ChatMessageClickListener(
                listener,
                this@ChatMessageBaseViewHolder,
                1
            ))
            binding.fromAvatar.setOnLongClickListener(
                ChatLongClickListener(
                    1,
                    listener,
                    this@ChatMessageBaseViewHolder)
            )
            binding.avatarMine.setOnClickListener(ChatMessageClickListener(
                listener,
                this@ChatMessageBaseViewHolder,
                2
            ))
            binding.avatarMine.setOnLongClickListener(
                ChatLongClickListener(
                    1,
                    listener,
                    this@ChatMessageBaseViewHolder)
            )
            binding.messageContainer.setOnClickListener(ChatMessageClickListener(
                listener,
                this@ChatMessageBaseViewHolder,
                3
            ))
            binding.messageContainer.setOnLongClickListener(
                ChatMessageLongClickListener(this@ChatMessageBaseViewHolder, 1)
            )
            binding.translate.setOnClickListener(ChatMessageClickListener(
                listener,
                this@ChatMessageBaseViewHolder,
                4
            ))
        }
    }

    open fun applyDirectionLayout(message: ChatMessageBean) {
        // The guard is repeated here because bindPayloads calls this method directly for userInfo.
        if (viewType in hiddenTypes) return
        val params = binding.messageBody.layoutParams as ConstraintLayout.LayoutParams
        val apiMessage = message.message.message
        // Both directions load the avatar from fromAccount.
        val targetUserId = apiMessage.fromAccount

        if (apiMessage.direct == MsgDirectionEnum.In) {
            // 接收方消息：左对齐
            binding.messageBody.gravity = Gravity.START
            // 显示 from avatar
            binding.fromAvatar.isVisible = true
            loadUserAvatar(binding.fromAvatar, targetUserId)
            // 隐藏自己的头像
            binding.avatarMine.isVisible = false
            binding.messageStatus.isVisible = false
            // 设置消息气泡背景
            if (this.message!!.message.message.msgType == MsgTypeEnum.location) {
                binding.messageLayout.setBackgroundResource(R.drawable.chat_message_stroke_other_bg)
            } else {
                binding.messageLayout.setBackgroundResource(R.drawable.chat_message_other_bg)
            }
            // 设置ConstraintLayout约束
            params.horizontalBias = 0f
        } else {
            // 发送方消息：右对齐
            binding.messageBody.gravity = Gravity.END
            binding.avatarMine.isVisible = true
            loadUserAvatar(binding.avatarMine, targetUserId)
            binding.fromAvatar.isVisible = false
            // 隐藏名称
            binding.name.isVisible = false
            // 设置消息气泡背景
            val customBackground = ChatTextConfig.background
            if (customBackground != null) {
                binding.messageLayout.background = customBackground
            } else {
                if (this.message!!.message.message.msgType == MsgTypeEnum.location) {
                    binding.messageLayout.setBackgroundResource(R.drawable.chat_message_stoke_self_bg)
                } else {
                    binding.messageLayout.setBackgroundResource(R.drawable.chat_message_self_bg)
                }
            }

            // 显示消息状态
            binding.messageStatus.isVisible = true
            // 更新消息状态
            updateStatus(message)
            // 设置ConstraintLayout约束
            params.horizontalBias = 1f
        }
    }

    /**
     * Checks run in order of precedence: sending wins over fail, and fail or a blacklisted
     * recipient wins over any read or ack display.
     */
    fun updateStatus(data: ChatMessageBean) {
        val api = data.message.message
        val status = api.status
        when {
            status == MsgStatusEnum.sending -> {
                binding.sendingProgress.isVisible = true
                binding.statusIcon.isVisible = false
            }
            status == MsgStatusEnum.fail || api.isInBlackList -> {
                //消息异常
                binding.statusIcon.isVisible = true
                binding.statusIcon.setImageResource(R.mipmap.chat_send_msg_error)
                binding.sendingProgress.isVisible = false
            }
            else -> {
                if (api.sessionType == SessionTypeEnum.P2P) {
                    binding.sendingProgress.isVisible = false
                    if (ChatTextConfig.showReadStatus) {
                        binding.statusIcon.isVisible = true
                        if (api.isRemoteRead) {
                            binding.statusIcon.setImageResource(R.mipmap.icon_message_read)
                            // Sets selected on the bean whenever a remote read is shown; nothing
                            // here clears it.
                            data.selected = true
                        } else {
                            binding.statusIcon.setImageResource(R.mipmap.ic_message_unread)
                        }
                    } else {
                        binding.statusIcon.isVisible = false
                    }
                } else if (api.sessionType == SessionTypeEnum.Team) {
                    binding.sendingProgress.isVisible = false
                    binding.statusIcon.isVisible = false
                    if (ChatTextConfig.showTeamAck) {
                        if (api.needMsgAck()) {
                            // The icon appears only when every member has acked. Example: 3 acked
                            // and 0 unacked gives 3/3 = 1, so the icon shows, while 2 acked and 1
                            // unacked gives about 0.67, so it stays hidden. A total of 0 is
                            // excluded to avoid dividing by zero.
                            val total = (api.teamMsgAckCount + api.teamMsgUnAckCount).toFloat()
                            val progress = api.teamMsgAckCount.toFloat()
                            if (total > 0 && progress / total >= 1f) {
                                binding.statusIcon.isVisible = true
                            }
                        }
                    }
                }
            }
        }
    }

    open fun applyPadding() {
        // dp2px scales 8dp by screen density, for example to 16px at a density of 2.0.
        val padding = com.blankj.utilcode.util.SizeUtils.dp2px(8f)
        binding.contentRoot.setPadding(padding, padding, padding, padding)
    }

    fun onItemLongClick(v: View): Boolean {
        // Returns false when the holder is unbound or has no listener, so the long press is not
        // consumed.
        val message = this.message ?: return false
        val position = this.bindingAdapterPosition
        return listener?.onItemLongClick(v, message) ?: false
    }

    open fun bindPayloads(data: ChatMessageBean, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            // Payloads are matched by toString(), so any object whose string equals a key triggers
            // that branch. Several payloads apply in list order, and unknown keys are ignored.
            for (payload in payloads) {
                val payloadType = payload.toString()
                when (payloadType) {
                    "messageStatus" -> {
                        // The status is updated from the new data before it is stored, and
                        // onBindExtra then runs for the subclass.
                        updateStatus(data)
                        this.message = data
                        onBindExtra(data)
                    }
                    "messageRevoke" -> {
                        
                    }
                    "messageSignal" -> {
                        
                    }
                    "messageProgress" -> {
                        
                    }
                    "userInfo" -> {
                        applyDirectionLayout(data)
                    }
                    "messageRevokeStatus" -> {
                        
                    }
                    "messageReply" -> {
                        
                    }
                }
            }
        }
        // bindPosition is updated even when payloads is empty.
        this.bindPosition = position
    }

    /**
     * A hook run after a messageStatus payload; the default does nothing.
     */
    open fun onBindExtra(data: ChatMessageBean) {

    }

    fun parseNumber(str: String) {
        val loginUser = UserBean.getUserBean()
        // Only a logged-in user whose isMale() is false, viewing an incoming message, reaches the
        // parse. A non-numeric or empty string throws NumberFormatException there, and the catch
        // swallows it.
        if (loginUser != null && !loginUser.isMale()) {
            val direct = this.message?.message?.message?.direct
            if (direct == MsgDirectionEnum.In) {
                try {
                    str.toDouble()
                } catch (e: Exception) {
                }
            }
        }
    }
}
