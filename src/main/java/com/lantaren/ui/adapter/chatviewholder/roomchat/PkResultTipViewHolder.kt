/*
 * Shows the outcome of a PK round as one line of text. createBinding requires the tv_tips child
 * inside a FrameLayout root. bindData picks a blue-win, red-win or draw string from a
 * PKResultTipAttachment.PKResultBean.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.lantaren.binding.FrameTextBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.lantaren.bean.msgattachments.PKResultTipAttachment
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder
import androidx.viewbinding.ViewBindings

class PkResultTipViewHolder(
    parent: ViewGroup,
    width: Int
) : BaseLantaRenViewHolder<FrameTextBinding, Any?>(parent, width) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameTextBinding {
        val view = inflater.inflate(R.layout.lantaren_item_voice_room_pk_result_tips, parent, false)
        // A missing tv_tips fails at creation with its resource name, rather than later at bind
        // time.
        val tipsText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tips)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_tips)
            )
        return FrameTextBinding(view as FrameLayout, tipsText)
    }

    override fun bindData(model: Any?) {
        val data: PKResultTipAttachment.PKResultBean? = model as PKResultTipAttachment.PKResultBean?
        binding.titleText.text = when {
            data?.isBlue == true -> getStringRes(R.string.lantaren_text_pk_result_blue_win)
            data?.isRed == true -> getStringRes(R.string.lantaren_text_pk_result_red_win)
            data?.isDraw == true -> getStringRes(R.string.lantaren_text_pk_result_draw)
            else -> ""
        }
    }
}
