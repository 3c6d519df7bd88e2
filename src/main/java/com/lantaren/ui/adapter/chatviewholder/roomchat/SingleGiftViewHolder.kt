/*
 * Renders a room chat line for a gift sent to one or more receivers, showing the gift icon and an
 * optional week star or customized label. createBinding inflates the marquee layout and requires
 * six child views, checked in order. bindData builds three styled texts from the message: the
 * sender line, the receivers joined by a connector, and the gift name followed by "x" and the hit
 * count in a larger size. When the message is null, each text is cleared, the icon is loaded with
 * a null URL and no label text is set.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.SpanTextBuilder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.MarqueeTextView
import com.lantaren.bean.RoomGiftMessage
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder
import com.lantaren.utils.getResourceColor
import app.lantaren.binding.LinearItemBinding
import androidx.viewbinding.ViewBindings

class SingleGiftViewHolder(
    parent: ViewGroup,
    itemWidth: Int
) : BaseLantaRenViewHolder<LinearItemBinding, Any?>(parent, itemWidth){

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LinearItemBinding {
        val view = inflater.inflate(R.layout.lantaren_item_voice_room_msg_for_single_gift_marquee, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_voice_room_item_msg_for_gift_icon
        // Each lookup runs only if the one before it succeeded, and missingId is updated first, so
        // the exception reports the earliest absent id.
        val giftIconView = ViewBindings.findChildViewById(view, R.id.iv_voice_room_item_msg_for_gift_icon) as ImageView?
        if (giftIconView != null) {
            missingId = R.id.ll_desc
            if ((ViewBindings.findChildViewById(view, R.id.ll_desc) as LinearLayout?) != null) {
                missingId = R.id.tv_gift_week_star
                val weekStarView = ViewBindings.findChildViewById(view, R.id.tv_gift_week_star) as MarqueeTextView?
                if (weekStarView != null) {
                    missingId = R.id.tv_voice_room_item_msg_for_text_gift_from_nickname
                    val fromNicknameView =
                        ViewBindings.findChildViewById(view, R.id.tv_voice_room_item_msg_for_text_gift_from_nickname) as TextView?
                    if (fromNicknameView != null) {
                        missingId = R.id.tv_voice_room_item_msg_for_text_gift_name
                        val giftNameView =
                            ViewBindings.findChildViewById(view, R.id.tv_voice_room_item_msg_for_text_gift_name) as TextView?
                        if (giftNameView != null) {
                            missingId = R.id.tv_voice_room_item_msg_for_text_gift_to_nickname
                            val toNicknameView =
                                ViewBindings.findChildViewById(view, R.id.tv_voice_room_item_msg_for_text_gift_to_nickname) as MarqueeTextView?
                            if (toNicknameView != null) {
                                return LinearItemBinding(
                                    view as LinearLayout,
                                    giftIconView,
                                    weekStarView,
                                    fromNicknameView,
                                    giftNameView,
                                    toNicknameView
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindData(data: Any?) {
        // The three builders and the icon URL stay null when model is null, and the branches below
        // turn that into empty text.
        val model = data as RoomGiftMessage?
        var countContainer: SpanTextBuilder? = null
        var giftNameContainer: SpanTextBuilder? = null
        var toUserNameContainer: SpanTextBuilder? = null
        var giftIconUrl: String? = null
        if (model != null) {
            val colorWhite = getResourceColor(R.color.color_white, BaseApplication.mContext)

            countContainer = SpanTextBuilder()
            // The sender nickname, or an empty string when it is absent, fills the format's single
            // slot.
            countContainer.builder.append(String.format(getStringRes(R.string.lantaren_text_send_to_left_format), model.sendUserNick ?: ""))
            countContainer.highlightLast(colorWhite, model.sendUserNick ?: "")

            giftNameContainer = SpanTextBuilder()
            // Spaces are added on both sides of the localized connector so the names do not run
            // into it.
            val connector = " ${getStringRes(R.string.lantaren_text_and)} "
            // Receivers "A" and "B" give "A", then the connector, then "B", with both names
            // appended in white and the connector appended without a color. A null list adds
            // nothing to this builder, and a null entry contributes an empty name.
            model.recvUserInfo?.forEachIndexed { index, recvUserInfo ->
                val nickname = recvUserInfo?.nick ?: ""
                if (index == 0) {
                    giftNameContainer.append(colorWhite, nickname)
                } else {
                    giftNameContainer.builder.append(connector)
                    giftNameContainer.append(colorWhite, nickname)
                }
            }

            val giftCount = model.hitNum
            toUserNameContainer = SpanTextBuilder()
            toUserNameContainer.builder.append(model.giftInfo?.giftName.orEmpty())
            toUserNameContainer.builder.append("x")
            // Gift "Rose" with hitNum 3 gives "Rosex3", with the "3" appended with a 1.2 relative
            // size span. A missing gift name leaves just "x3".
            toUserNameContainer.append("${giftCount}", RelativeSizeSpan(1.2f), null)
            // Captured here so that the single loadImage call below covers both a present and a
            // null model.
            giftIconUrl = model.giftInfo?.giftIcon
        }

        // Each target view is set on every bind, either to its built text or to an empty string.
        if (countContainer != null) {
            // connectionTime shows the sender line, connectionNum the gift name and count, and
            // bailTimes the receivers.
            countContainer.bindTo((binding as LinearItemBinding).connectionTime)
        } else {
            (binding as LinearItemBinding).connectionTime.text = ""
        }

        if (toUserNameContainer != null) {
            toUserNameContainer.bindTo((binding as LinearItemBinding).connectionNum)
        } else {
            (binding as LinearItemBinding).connectionNum.text = ""
        }
        if (giftNameContainer != null) {
            giftNameContainer.bindTo((binding as LinearItemBinding).bailTimes)
        } else {
            (binding as LinearItemBinding).bailTimes.text = ""
        }

        (binding as LinearItemBinding).headImage.loadImage(giftIconUrl)
        (binding as LinearItemBinding).userName.setGone(
            model?.isWeekStart() == true || model?.isCustomized() == true
        )
        // Week star takes precedence, so when both flags hold only weekStartUsername is shown.
        // When neither holds, or the model is null, the label text is not touched, matching the
        // either-flag test passed to setGone above.
        if (model?.isWeekStart() == true) {
            (binding as LinearItemBinding).userName.text = model.weekStartUsername
        } else if (model?.isCustomized() == true) {
            (binding as LinearItemBinding).userName.text = model.customizedName
        }
    }
}
