/*
 * Renders a call-record chat row. The base holder's init inflates the call layout into the shared
 * message container and stores its text view. bind then applies the base row layout and picks an
 * incoming or outgoing call bubble. It writes a status-dependent line into that text view: the
 * elapsed duration, the hang-up reason or the cancel text. Finally it hands the call's
 * diamondIncome to parseNumber.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TextRowBinding
import app.message.CallHangUpTypes
import talnebex.ChatMessageBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.getStringRes
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.selrevik.module_main.constants.CallHangUpTypeEnum
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.CallPhoneAttachment
import androidx.viewbinding.ViewBindings

class CallPhoneViewHolder(parent: ChatMessageBinding, viewType: Int) : ChatMessageBaseViewHolder(parent, viewType) {

    /**
     * The base class's init block assigns this through initContentView before this class's own
     * initializers run. It must stay lateinit with no initializer, or that initializer would
     * overwrite the value set during base construction.
     */
    private lateinit var callPhoneBinding: TextRowBinding

    override fun bind(message: ChatMessageBean, lastMessage: ChatMessageBean?) {
        super.bind(message, lastMessage)
        val message = message.message.message
        // The cast assumes every message routed to this holder carries a CallPhoneAttachment; any
        // other attachment type throws ClassCastException.
        val attachment = message.attachment as CallPhoneAttachment
        val messageLayout = binding.messageLayout
        if (message.direct == MsgDirectionEnum.In) {
            messageLayout.setBackgroundResource(R.drawable.chat_message_call_other_bg)
        } else {
            messageLayout.setBackgroundResource(R.drawable.chat_message_call_self_bg)
        }
        val bean: CallPhoneAttachment.ChatCallPhone? = attachment.attachmentData.data
        val call = bean?.call
        // A null data or call has a null status, so it falls to the else branch and shows the
        // cancel text; only status 3 shows a duration and only -1 a hang-up reason.
        when (call?.status) {
            3 -> {
                val tip = root.context.getString(R.string.chat_call_duration)
                val duration = call?.duration ?: 0L
                callPhoneBinding.textView.text = String.format(tip, TimeFormatUtils.formatElapsed(duration))
            }
            -1 -> {
                // A missing hangUpType looks up code 0, and a code absent from byCode falls back
                // to UN_KNOW rather than failing.
                val hangupState = CallHangUpTypes.byCode[call?.hangUpType ?: 0] as CallHangUpTypeEnum? ?: CallHangUpTypeEnum.UN_KNOW
                callPhoneBinding.textView.text = getStringRes(hangupState.textRes)
            }
            else -> {
                callPhoneBinding.textView.text = getStringRes(R.string.chat_call_cancel)
            }
        }
        // A missing diamondIncome is passed on as an empty string.
        parseNumber(call?.diamondIncome ?: "")
    }

    override fun initContentView() {
        val itemView =
            LayoutInflater.from(root.context).inflate(R.layout.chat_message_call_phone_holder, binding.messageContainer, false)
        binding.messageContainer.addView(itemView)
        // missingId records the first required view not found, so the exception names
        // iv_status_icon if that is absent and tv_describe otherwise.
        var missingId = R.id.iv_status_icon
        if (ViewBindings.findChildViewById(itemView, R.id.iv_status_icon) as ImageView? != null) {
            missingId = R.id.tv_describe
            val describe = ViewBindings.findChildViewById(itemView, R.id.tv_describe) as TextView?
            if (describe != null) {
                callPhoneBinding = TextRowBinding(itemView as ConstraintLayout, describe, 2)
                return
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
