/*
 * Binds a lucky-gift reward message. The model is read as
 * SendGiftLuckyGiftAttachment.LuckyGiftData, whose nickname, reward number and times fill three
 * texts. Beside them sits a fixed description parsed from an HTML string resource.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.lantaren.binding.RewardMsgBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.lantaren.bean.msgattachments.SendGiftLuckyGiftAttachment
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder

class LuckyGiftViewHolder(parent: ViewGroup, width: Int) :
    BaseLantaRenViewHolder<RewardMsgBinding, Any?>(parent, width) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RewardMsgBinding {
        // The parent must be a FrameLayout, otherwise this cast throws ClassCastException.
        return RewardMsgBinding.inflate(inflater, parent as FrameLayout)
    }

    override fun bindData(model: Any?) {
        val data = (model as SendGiftLuckyGiftAttachment.LuckyGiftData?)
        binding.apply {
            nicknameText.text = data?.nickname
            coinText.text = data?.rewardNum
            timesNum.text = data?.times

            // The description does not depend on the model; it is rebuilt from the resource on
            // every bind.
            luckyGiftText.text = Html
                .fromHtml(getStringRes(R.string.lantaren_lucky_gift_holder_desc))
        }

    }
}
