/*
 * Renders a room chat line announcing that a user sent a lucky bag, with the sender's avatar, a
 * colored nickname and an animated bag. createBinding inflates the row and requires the avatar,
 * background, animation and text views in that order. bindData loads the avatar and formats the
 * string resource with "[avatar] " prefixed to the nickname. It then covers the placeholder with
 * the shared fixed-width span and colors only the nickname, using offsets computed from the
 * placeholder. Finally it starts the lucky bag SVGA animation and mirrors one icon for
 * right-to-left layouts.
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
import velrera.LuckyBagEvent as SendLuckyBagMessage
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.resolveUrl
import com.example.common.widget.MoreLinesTextView
import com.example.common.widget.SVGAImageView2
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder
import com.lantaren.utils.getResourceColor
import com.example.common.widget.SVGAImageView2.Companion.playSvga as loadSvga
import app.lantaren.binding.GiftEffectBinding
import androidx.viewbinding.ViewBindings
import app.text.spans.FixedWidthSpan

class SendLuckyBagViewHolder(
    parent: ViewGroup,
    itemWidth: Int
) : BaseLantaRenViewHolder<GiftEffectBinding, Any?>(parent, itemWidth) {

    /**
     * Created once per holder and set on each new builder, so every row reserves the same 20dp of
     * width in place of the placeholder.
     */
    val iconSpan = FixedWidthSpan(ScreenUtil.dpToPx(20f))

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GiftEffectBinding {
        val view = inflater.inflate(R.layout.lantaren_item_msg_send_lucky_bag, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_avatar
        // Four lookups are nested in layout order, and missingId is advanced before each one, so
        // the exception names exactly the first view that was not found.
        val avatarView = ViewBindings.findChildViewById(view, R.id.iv_avatar) as ImageView?
        if (avatarView != null) {
            missingId = R.id.iv_bg1
            val bgView = ViewBindings.findChildViewById(view, R.id.iv_bg1) as ImageView?
            if (bgView != null) {
                missingId = R.id.svga_lucky_bag
                val svgaView = ViewBindings.findChildViewById(view, R.id.svga_lucky_bag) as SVGAImageView2?
                if (svgaView != null) {
                    missingId = R.id.tv_desc
                    val descView = ViewBindings.findChildViewById(view, R.id.tv_desc) as MoreLinesTextView?
                    if (descView != null) {
                        return GiftEffectBinding(view as ConstraintLayout, avatarView, bgView, svgaView, descView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindData(data: Any?) {
        // With null data the avatar is loaded from resolveUrl(null) and the nickname is empty, so
        // the text still formats and the coloring step is skipped.
        val sendLuckyBagData = data as SendLuckyBagMessage.Data?

        (binding as GiftEffectBinding).iconView.loadCircleImageWithDefault(resolveUrl(sendLuckyBagData?.avatar))

        val nickname = sendLuckyBagData?.nickname ?: ""
        val format = getStringRes(R.string.lantaren_text_send_lucky_bag)
        // The format takes a single string slot, which receives the placeholder, a space and the
        // nickname as one value.
        val fullText = String.format(format, "[avatar] $nickname")

        val ssb = SpannableStringBuilder(fullText)

        // Cover "[avatar]" with a 20dp span
        val iconPlaceholder = "[avatar]"
        // This is the first match in the formatted text, and the nickname offsets below are
        // measured from it.
        val iconPos = fullText.indexOf(iconPlaceholder)
        ssb.setSpan(iconSpan, iconPos, iconPos + iconPlaceholder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Color only the nickname
        if (nickname.isNotBlank()) {
            // The name starts right after "[avatar] ", so earlier matches in the format's own
            // words are never colored.
            val nameStart = iconPos + iconPlaceholder.length + 1
            // For nickname "Kim" with iconPos 0, nameStart = 0 + 8 + 1 = 9 and nameEnd = 9 + 3 =
            // 12, which covers exactly "Kim".
            val nameEnd = nameStart + nickname.length
            ssb.setSpan(
                ForegroundColorSpan(getResourceColor(R.color.color_voice_fdcb0a, BaseApplication.mContext)),
                nameStart,
                nameEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        (binding as GiftEffectBinding).descriptionText.text = ssb
        (binding as GiftEffectBinding).svgaView.loadSvga("lantaren_lucky_bag.svga")

        val badgeIcon = (binding as GiftEffectBinding).badgeIcon
        // The icon is mirrored with scaleX -1 under right-to-left layout and given 1 otherwise,
        // and this is set on every bind.
        badgeIcon.scaleX = if (badgeIcon.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f
    }
}
