/*
 * Renders a room gift message as a single row. bindData reads a RoomGiftMessage and builds three
 * SpanTextBuilder texts: the sender, the joined receivers, and the gift name with its count. It
 * then binds them, with the gift icon, into the views that createBinding found. createBinding must
 * find every required child by id before it builds the binding. bindData clears each text when the
 * model is null, so a recycled row shows no old text there.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import databinding.GiftMarqueeBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.SpanTextBuilder
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.example.common.widget.MarqueeTextView
import com.lantaren.bean.RoomGiftMessage
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder
import com.lantaren.utils.getResourceColor
import androidx.viewbinding.ViewBindings

class GiftMarqueeViewHolder(parent: ViewGroup, width: Int ) :
    BaseLantaRenViewHolder<GiftMarqueeBinding, Any?>(parent, width ) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): GiftMarqueeBinding {
        val view = inflater.inflate(R.layout.lantaren_item_voice_room_msg_for_gift_marquee, parent, false)
        // id of the child view that is looked up next; reported if it is missing
        var missingId = R.id.iv_voice_room_item_msg_for_gift_icon
        val giftIconView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_voice_room_item_msg_for_gift_icon)
        if (giftIconView != null) {
            missingId = R.id.ll_desc
            // The ll_desc container is only checked for presence; it is not passed into the
            // binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_desc) != null) {
                missingId = R.id.tv_gift_week_star
                val weekStarText = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_gift_week_star)
                if (weekStarText != null) {
                    missingId = R.id.tv_voice_room_item_msg_for_text_gift_from_nickname
                    val fromNicknameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_room_item_msg_for_text_gift_from_nickname)
                    if (fromNicknameText != null) {
                        missingId = R.id.tv_voice_room_item_msg_for_text_gift_name
                        val giftNameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_voice_room_item_msg_for_text_gift_name)
                        if (giftNameText != null) {
                            missingId = R.id.tv_voice_room_item_msg_for_text_gift_to_nickname
                            val toNicknameText = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_voice_room_item_msg_for_text_gift_to_nickname)
                            if (toNicknameText != null) {
                                // The root must be a LinearLayout, otherwise this cast throws
                                // ClassCastException.
                                return GiftMarqueeBinding(
                                    view as LinearLayout,
                                    giftIconView,
                                    weekStarText,
                                    fromNicknameText,
                                    giftNameText,
                                    toNicknameText
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns missingId into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindData(model: Any?) {
        // A null model leaves every builder and the icon null, which makes the binding block below
        // clear the texts.
        val data = model as RoomGiftMessage?
        //赠送人
        var sendSpanBuilder: SpanTextBuilder? = null
        //接受人
        var receiveSpanBuilder: SpanTextBuilder? = null
        //礼物数量
        var giftSpanBuilder: SpanTextBuilder? = null
        var giftIcon: String? = null

        data?.apply {
            sendSpanBuilder = SpanTextBuilder().apply {
                builder.append(
                    String.format(
                        getStringRes(R.string.lantaren_text_send_to_left_format),
                        sendUserNick ?: ""
                    )
                )
                val color = getResourceColor(R.color.color_voice_white, BaseApplication.mContext)
                highlightLast(color, sendUserNick)
            }
            //接受人
            var receiveName = ""
            // Nicknames are folded left through the "and" format: for nicks A, B, C the first step
            // gives A, the second gives format(A, B) and the third gives format(format(A, B), C).
            // A null entry or null nick contributes an empty string.
            recvUserInfo?.forEachIndexed { index, it ->
                if (index == 0)
                    receiveName = it?.nick ?: ""
                else
                    receiveName = String.format(
                        getStringRes(R.string.lantaren_text_and_format),
                        receiveName,
                        it?.nick ?: ""
                    )

            }

            receiveSpanBuilder = SpanTextBuilder().apply {
                builder.append(receiveName)
                // highlightLast is called once per receiver with the white color, so each nickname
                // in the joined text gets its own call. Two receivers with the same nickname pass
                // the same string twice.
                recvUserInfo?.forEach {
                    val color = getResourceColor(R.color.color_voice_white, BaseApplication.mContext)
                    highlightLast(color, it?.nick ?: "")
                }
            }

            //礼物数量
            giftSpanBuilder = SpanTextBuilder().apply {
                //礼物名称
                builder.append(giftInfo?.giftName ?: "")
                builder.append("x")
                // The count follows the literal x and is appended with a 1.2 relative size span,
                // enlarging only the number.
                append(giftNum.toString(), RelativeSizeSpan(1.2f), null)
            }

            //礼物图片
            giftIcon = giftInfo?.giftIcon
        }

        binding.apply {
            // Captured vars that are assigned inside the apply lambda cannot be smart-cast, so
            // each builder is copied to a local val before the null check.
            val sendBuilder = sendSpanBuilder
            if (sendBuilder != null) sendBuilder.bindTo(subtitleText) else subtitleText.text = ""
            val giftBuilder = giftSpanBuilder
            if (giftBuilder != null) giftBuilder.bindTo(timeText) else timeText.text = ""
            val receiveBuilder = receiveSpanBuilder
            if (receiveBuilder != null) receiveBuilder.bindTo(descMarquee) else descMarquee.text = ""
            // A null icon is passed on to loadImage when the model or its giftInfo is null.
            thumbnail.loadImage(giftIcon)
            // The visibility of titleMarquee is handed to ViewUtils.setGone together with whether
            // the message is a week-star or a customized one.
            ViewUtils.setGone(titleMarquee,data?.isWeekStart()==true || data?.isCustomized()==true)

            // Week-star wins when both flags hold. When neither holds, the text is left as an
            // earlier bind set it.
            if(data?.isWeekStart() == true){
                titleMarquee.text = data.weekStartUsername
            }else if(data?.isCustomized() == true){
                titleMarquee.text = data.customizedName
            }


        }

    }
}
