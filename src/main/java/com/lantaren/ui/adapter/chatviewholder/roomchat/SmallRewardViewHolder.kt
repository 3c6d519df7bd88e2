/*
 * Renders a lucky gift reward line showing the winner's nickname, the reward amount and a fixed
 * description. createBinding inflates the layout and requires four child views, checked in order,
 * and passes three of them to the binding. bindData copies the two fields straight into their text
 * views. It also parses the description string resource as HTML on every bind.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.widget.MarqueeTextView
import com.lantaren.bean.msgattachments.SendGiftLuckyGiftNormalAttachment
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder
import app.lantaren.binding.NameMarqueeBinding
import androidx.viewbinding.ViewBindings

class SmallRewardViewHolder(
    parent: ViewGroup,
    itemWidth: Int
) : BaseLantaRenViewHolder<NameMarqueeBinding, Any?>(parent, itemWidth) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): NameMarqueeBinding {
        val view = inflater.inflate(R.layout.lantaren_item_voice_room_msg_for_small_reward, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.tv_coin
        // The lookups are nested and missingId moves ahead before each one, so the thrown
        // exception names the first child that is missing.
        val coinView = ViewBindings.findChildViewById(view, R.id.tv_coin) as MarqueeTextView?
        if (coinView != null) {
            missingId = R.id.tv_lucky_gift
            val luckyGiftView = ViewBindings.findChildViewById(view, R.id.tv_lucky_gift) as TextView?
            if (luckyGiftView != null) {
                missingId = R.id.tv_nickname
                val nicknameView = ViewBindings.findChildViewById(view, R.id.tv_nickname) as MarqueeTextView?
                if (nicknameView != null) {
                    missingId = R.id.tv_win
                    if ((ViewBindings.findChildViewById(view, R.id.tv_win) as TextView?) != null) {
                        return NameMarqueeBinding(view as ConstraintLayout, coinView, luckyGiftView, nicknameView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindData(data: Any?) {
        // A null attachment leaves the nickname and reward views empty, while the description is
        // still set. Html.fromHtml turns tags in the description resource into styled spans, so
        // that resource may carry markup rather than plain text.
        val luckyGift = data as SendGiftLuckyGiftNormalAttachment.LuckyGift?
        (binding as NameMarqueeBinding).contentText.text = luckyGift?.nickname
        (binding as NameMarqueeBinding).titleText.text = luckyGift?.rewardNum
        (binding as NameMarqueeBinding).subtitleText.text = Html.fromHtml(getStringRes(R.string.lantaren_lucky_gift_holder_desc))
    }
}
