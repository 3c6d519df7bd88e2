/*
 * Renders a system tip in one text view, choosing its color, text and highlighted word from the
 * tip's type string. The three known types, RAMADAN_ACTIVITY, PK_MODEL_STATE_START and
 * PK_MODEL_STATE_CLOSE, build a formatted message through SpanTextBuilder and bind it. Every other
 * type, including a null bean, shows a fixed not-supported notice that is clickable. Because
 * holders are reused, bindData clears the click listener first, so only the fallback branch ends
 * up clickable.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.lantaren.click.RoomClickDispatcher
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.SpanTextBuilder
import com.example.common.utils.getStringRes
import com.lantaren.bean.msgattachments.LantaRenTipsAttachment
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder
import com.lantaren.utils.getResourceColor
import databinding.VoiceroomItemVoiceRoomMsgForTipsBinding

/*提示消息*/
class TipsViewHolder(
    parent: ViewGroup,
    viewType: Int
) : BaseLantaRenViewHolder<ViewBinding, Any?>(parent, viewType) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return VoiceroomItemVoiceRoomMsgForTipsBinding.inflate(inflater, parent, false)
    }

    override fun bindData(data: Any?) {
        // A non-null value of any other class throws ClassCastException here.
        val lantaRenTipsBean = data as LantaRenTipsAttachment.LantaRenTipsBean?
        var spanTextBuilder: SpanTextBuilder? = null;
        (binding as VoiceroomItemVoiceRoomMsgForTipsBinding).tvTips.setOnClickListener(null)
        // Kotlin's nullable equals returns false when the bean or its type is null, so such data
        // falls through to the else branch.
        when {
            lantaRenTipsBean?.type.equals("RAMADAN_ACTIVITY") -> {
                (binding as VoiceroomItemVoiceRoomMsgForTipsBinding).tvTips.setTextColor(getResourceColor(R.color.color_voice_59fffa, BaseApplication.mContext))
                val paramList = lantaRenTipsBean?.formatText
                // The format takes exactly two arguments. Any other list size, or a null list,
                // leaves spanTextBuilder null, so bindTo is skipped and only the text color
                // changes in this bind.
                if (paramList != null && paramList.size == 2) {
                    spanTextBuilder = SpanTextBuilder()
                    spanTextBuilder.builder.append(
                        String.format(
                            getStringRes(R.string.lantaren_text_ramdan_type),
                            paramList[0],
                            paramList[1],
                        )
                    )
                    // The first parameter both fills the format and is handed to highlightLast, so
                    // the highlight target is one of the values placed into the message.
                    spanTextBuilder.highlightLast(
                        getResourceColor(R.color.color_voice_ffc01e, BaseApplication.mContext),
                        paramList[0]
                    )
                }
                spanTextBuilder?.bindTo((binding as VoiceroomItemVoiceRoomMsgForTipsBinding).tvTips)
            }

            // The start and close branches differ only in their format resource; both set white
            // body text and highlight with color_voice_59fffa.
            lantaRenTipsBean?.type.equals("PK_MODEL_STATE_START") -> {
                (binding as VoiceroomItemVoiceRoomMsgForTipsBinding).tvTips.setTextColor(
                    getResourceColor(
                        R.color.color_white,
                        BaseApplication.mContext
                    )
                )
                // The word from lantaren_text_pk fills the format string and is the same word
                // passed to highlightLast.
                spanTextBuilder = SpanTextBuilder()
                spanTextBuilder.builder.append(
                    String.format(
                        getStringRes(R.string.lantaren_text_pk_start_tip),
                        getStringRes(R.string.lantaren_text_pk)
                    )
                )
                spanTextBuilder.highlightLast(
                    getResourceColor(R.color.color_voice_59fffa, BaseApplication.mContext),
                    getStringRes(R.string.lantaren_text_pk)
                )
                spanTextBuilder.bindTo((binding as VoiceroomItemVoiceRoomMsgForTipsBinding).tvTips)
            }

            lantaRenTipsBean?.type.equals("PK_MODEL_STATE_CLOSE") -> {
                (binding as VoiceroomItemVoiceRoomMsgForTipsBinding).tvTips.setTextColor(
                    getResourceColor(
                        R.color.color_white,
                        BaseApplication.mContext
                    )
                )
                spanTextBuilder = SpanTextBuilder()
                spanTextBuilder.builder.append(
                    String.format(
                        getStringRes(R.string.lantaren_text_pk_end_tip),
                        getStringRes(R.string.lantaren_text_pk)
                    )
                )
                spanTextBuilder.highlightLast(
                    getResourceColor(R.color.color_voice_59fffa, BaseApplication.mContext),
                    getStringRes(R.string.lantaren_text_pk)
                )
                spanTextBuilder.bindTo((binding as VoiceroomItemVoiceRoomMsgForTipsBinding).tvTips)
            }

            else -> {
                (binding as VoiceroomItemVoiceRoomMsgForTipsBinding).tvTips.setTextColor(getResourceColor(R.color.color_voice_59fffa, BaseApplication.mContext))
                (binding as VoiceroomItemVoiceRoomMsgForTipsBinding).tvTips.setOnClickListener(
                    RoomClickDispatcher(
                        this,
                        26
                    )
                );
                (binding as VoiceroomItemVoiceRoomMsgForTipsBinding).tvTips.text =
                    getStringRes(R.string.text_chat_message_not_support_tips)
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
