/*
 * Renders a room chat line announcing that one user got gold from another user's lucky bag.
 * createBinding inflates the row and wraps its background image and multi-line text view, failing
 * at once if either is absent. bindData fills the string resource with the receiver, the gold
 * amount followed by a "[coin]" placeholder, and the sender. It then covers the placeholder with
 * the shared gold icon span and uses applyGoldSpan to give both names and the amount one accent
 * color. Each search starts where that value can first appear, and the row's image is mirrored
 * under right-to-left layout.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import velrera.LuckyBagGoldMessage
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.widget.MoreLinesTextView
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder
import com.lantaren.utils.getResourceColor
import app.lantaren.binding.MoreLinesBinding
import androidx.viewbinding.ViewBindings
import app.text.spans.CenteredImageSpan

class GetGoldLuckyBagViewHolder(
    parent: ViewGroup,
    itemWidth: Int
) : BaseLantaRenViewHolder<MoreLinesBinding, Any?>(parent, itemWidth) {

    /**
     * Built once per holder and set on the fresh builder made at every bind, so each row's coin
     * icon is drawn 14dp wide and 14dp high.
     */
    val goldIconSpan = CenteredImageSpan(
        BaseApplication.mContext,
        R.mipmap.icon_base_gold,
        ScreenUtil.dpToPx(14f),
        ScreenUtil.dpToPx(14f),
        0f
    )

    /**
     * Colors one occurrence of text: the first at or after startIndex, or, when fromEnd is set,
     * the last one anywhere, in which case startIndex is ignored. A value that is not found leaves
     * ssb unchanged.
     */
    fun applyGoldSpan(ssb: SpannableStringBuilder, text: String, startIndex: Int = 0, fromEnd: Boolean = false) {
        val start = if (fromEnd) ssb.lastIndexOf(text) else ssb.indexOf(text, startIndex)
        if (start < 0) return
        ssb.setSpan(
            ForegroundColorSpan(getResourceColor(R.color.color_voice_fdcb0a, BaseApplication.mContext)),
            start,
            start + text.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MoreLinesBinding {
        val view = inflater.inflate(R.layout.lantaren_item_msg_get_gold_lucky_bag, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_bg1
        // The lookups are nested, so the first absent view ends the chain, and its id is the one
        // the exception names.
        val bgView = ViewBindings.findChildViewById(view, R.id.iv_bg1) as ImageView?
        if (bgView != null) {
            missingId = R.id.tv_desc
            val descView = ViewBindings.findChildViewById(view, R.id.tv_desc) as MoreLinesTextView?
            if (descView != null) {
                return MoreLinesBinding(view as ConstraintLayout, bgView, descView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindData(data: Any?) {
        // A null message gives empty names and an empty amount, so the text still formats.
        val bagData = data as LuckyBagGoldMessage.Data?
        val receiverName = bagData?.recvLuckyBagUserNickname ?: ""
        val count = bagData?.goldNum ?: ""
        val senderName = bagData?.sendLuckyBagUserNickname ?: ""

        // For receiver "Ann", 50 gold and sender "Bo", the three slots receive "Ann", "50 [coin] "
        // and "Bo".
        val text = String.format(
            getStringRes(R.string.lantaren_text_get_gold_lucky_bag),
            receiverName,
            "$count [coin] ",
            senderName
        )

        val ssb = SpannableStringBuilder(text)

        // coin icon
        val coinTag = "[coin]"
        // This offset is searched in text, which holds the same characters as ssb, so it applies
        // to the builder unchanged.
        val coinStart = text.indexOf(coinTag)
        ssb.setSpan(goldIconSpan, coinStart, coinStart + coinTag.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // receiver nickname, matched from its slot in the format, not in the format's own words
        val receiverStart = getStringRes(R.string.lantaren_text_get_gold_lucky_bag).indexOf("%1\$s").coerceAtLeast(0)
        // The amount search starts at the end of the receiver's slot. With receiver "A50" and 50
        // gold, the digits inside the name are therefore skipped. This only holds while nothing in
        // the format before %1$s expands when formatted.
        applyGoldSpan(ssb, receiverName, startIndex = receiverStart)

        // gold count（after nickname）
        applyGoldSpan(ssb, count, startIndex = receiverStart + receiverName.length)

        // sender nickname, last occurrence
        applyGoldSpan(ssb, senderName, fromEnd = true)

        (binding as MoreLinesBinding).moreLinesTextView1.text = ssb
        val icon = (binding as MoreLinesBinding).img
        // The scale is set to -1 in right-to-left layouts so the image faces the other way, and
        // set explicitly to 1 otherwise, so every bind decides the value.
        icon.scaleX = if (icon.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f
    }
}
