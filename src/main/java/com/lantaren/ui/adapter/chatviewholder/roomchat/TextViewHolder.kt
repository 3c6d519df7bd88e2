/*
 * Renders a chat text message from a BarrageMsgBean, coloring a leading formatName part white when
 * present. Text longer than five characters is aligned to the start; shorter text is centered, so
 * "hello" is centered and "hello!" is not. A long-press listener is attached to the root at
 * inflation, and getUser gives the user-aware base class the message's sender.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lantaren.bean.BarrageMsgBean
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenWithUserViewHolder
import androidx.viewbinding.ViewBinding
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.ChatLongClickListener
import databinding.VoiceroomItemVoiceRoomMsgForTextBinding

/**
 * 消息IM
 */
class TextViewHolder(
    parent: ViewGroup,
    viewType: Int
) : BaseLantaRenWithUserViewHolder<ViewBinding, Any?>(parent, viewType) {

    /**
     * The listener is set on the fresh binding, so each holder gets one listener that stays in
     * place across rebinds.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return VoiceroomItemVoiceRoomMsgForTextBinding.inflate(inflater, parent, false)
            .also { binding ->
                binding.root.setOnLongClickListener(
                    ChatLongClickListener(
                        2,
                        this,
                        binding,
                    )
                )
            }
    }

    /**
     * Null yields no user; any non-null message that is not a BarrageMsgBean throws
     * ClassCastException.
     */
    override fun getUser(msg: Any?): LantaRenInfoBean.User? {
        if (msg == null) return null
        return (msg as BarrageMsgBean).user
    }

    override fun bindData(data: Any?) {
        val message = data as BarrageMsgBean?
        val name = message?.text;
        val formatName = message?.formatName
        Log.e("sszLog：", "============================获取消息formatName：$formatName")
        // The white span covers the first formatName.length characters of text. So text must start
        // with formatName and be at least that long; a longer formatName makes setSpan throw
        // IndexOutOfBoundsException.
        if (formatName.isNullOrEmpty()) {
            (binding as VoiceroomItemVoiceRoomMsgForTextBinding).secondaryText.text = name
        } else {
            // 创建分段样式文本
            val spannableString = SpannableStringBuilder(name).apply {
                // 格式文本设为消息文本颜色
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                    0,
                    formatName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            (binding as VoiceroomItemVoiceRoomMsgForTextBinding).secondaryText.text = spannableString
        }
        (binding as VoiceroomItemVoiceRoomMsgForTextBinding).secondaryText.gravity =
            if ((binding as VoiceroomItemVoiceRoomMsgForTextBinding).secondaryText.text.length > 5) Gravity.START else Gravity.CENTER
    }


    companion object {
        const val VIEW_TYPE = 0
    }
}
