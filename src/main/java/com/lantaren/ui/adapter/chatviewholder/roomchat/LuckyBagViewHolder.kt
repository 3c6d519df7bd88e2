/*
 * Shows a message about taking someone's lucky-bag gift. createBinding checks the layout's three
 * children and keeps the icon and the description text. bindData fills in the gift icon and a
 * formatted sentence naming the taker, the gift count and name, and the sender. The companion
 * setColorSpan colors one substring of that sentence. bindData calls it three times in order, and
 * each search starts from the position worked out for the one before.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import velrera.LuckyBagGiftMessage
import util.ToStringHelper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.MoreLinesHolder
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.example.common.widget.MoreLinesTextView
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder
import com.lantaren.utils.getResourceColor
import androidx.viewbinding.ViewBindings

//礼物消息：领取对方福袋礼物
class LuckyBagViewHolder(parent: ViewGroup, width: Int) :
    BaseLantaRenViewHolder<MoreLinesHolder, Any?>(parent, width) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): MoreLinesHolder {
        val view = inflater.inflate(
            R.layout.lantaren_item_msg_get_gift_lucky_bag,
            parent,
            false
        )
        // id of the child view that is looked up next; reported if it is missing
        var missingId = R.id.iv_bg1
        // iv_bg1 is only required to exist; it is not kept in the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg1) != null) {
            missingId = R.id.iv_lucky_bag
            val luckyBagIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_lucky_bag)
            if (luckyBagIcon != null) {
                missingId = R.id.tv_desc
                val descText = ViewBindings.findChildViewById<MoreLinesTextView>(view, R.id.tv_desc)
                if (descText != null) {
                    // The root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException.
                    return MoreLinesHolder(view as ConstraintLayout, luckyBagIcon, descText)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindData(model: Any?) {
        // A null model puts empty nicknames into the format and passes a null icon to loadImage.
        val data = model as LuckyBagGiftMessage.Data?
        binding.apply {
            iconView.loadImage(data?.giftInfo?.giftIcon)
            bodyText.text = SpannableStringBuilder().also {
                val takeNick = data?.takeLuckyBagUserNickname ?: ""
                val nameNum = ToStringHelper.joinWithSeparator(
                    data?.giftNum,
                    " ",
                    data?.giftInfo?.giftName
                )
                val sendNick = data?.sendLuckyBagUserNickname ?: ""
                val content = String.format(
                    getStringRes(R.string.lantaren_text_get_gift_lucky_bag),
                    takeNick,
                    nameNum,
                    sendNick
                )
                it.append(content)
                // The taker is matched from its slot in the format and the amount after the taker.
                // The sender is matched from the end, so a sender whose nickname equals the taker's
                // colors the later copy, not the same range twice.
                val takeStart = getStringRes(R.string.lantaren_text_get_gift_lucky_bag).indexOf("%1\$s").coerceAtLeast(0)
                setColorSpan(it, takeNick, from = takeStart)
                setColorSpan(it, nameNum, from = takeStart + takeNick.length)
                setColorSpan(it, sendNick, true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun setColorSpan(
            builder: SpannableStringBuilder,
            string: String,
            isLast: Boolean = false,
            from: Int = 0
        ) {
            // isLast searches backward from the end and ignores from; otherwise the search starts
            // at from.
            val startIndex = if (isLast)
                builder.lastIndexOf(string)
            else
                builder.indexOf(string, from)
            val endIndex = startIndex + string.length
            // When the string is not found, startIndex is -1 and no span is set. An empty string
            // matches at from, or at the end when isLast is set, and gets a zero-length span.
            if (startIndex >= 0) {
                val color = getResourceColor(R.color.color_voice_fdcb0a, BaseApplication.mContext)
                val span = ForegroundColorSpan(color)
                // SPAN_INCLUSIVE_INCLUSIVE makes the color also cover text later inserted at
                // either edge of the range.
                builder.setSpan(span, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }
}
