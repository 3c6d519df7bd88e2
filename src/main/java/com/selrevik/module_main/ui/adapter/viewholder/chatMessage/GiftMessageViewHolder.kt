/*
 * Shows a gift chat message with the gift's icon, count and name from a GiftAttachment.
 * initContentView inflates the gift layout into messageContainer, checks the three required views
 * and stores them in giftBinding. bind needs that binding: it reads the attachment data, fills the
 * views and passes the diamond income on to parseNumber.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import giftbinding.GiftMessageBinding
import talnebex.ChatMessageBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.example.common.widget.MarqueeTextView
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.GiftAttachment
import androidx.viewbinding.ViewBindings

class GiftMessageViewHolder (parent: ChatMessageBinding, viewType: Int) :
    ChatMessageBaseViewHolder(parent, viewType) {
    lateinit var giftBinding:GiftMessageBinding
    override fun bind(message: ChatMessageBean, prevMessage: ChatMessageBean?) {
        super.bind(message, prevMessage)
        // Throws ClassCastException if the message carries any other attachment type.
        val attachment = message.message.message.attachment as GiftAttachment
        val data = attachment.attachmentData.data
        giftBinding.giftIcon.loadImage(data?.gift?.icon)
        // The count gets an "x " prefix, so number 3 reads "x 3".
        giftBinding.giftCount.text = "x ${data?.number}"
        // A missing income is passed on as an empty string instead of null.
        parseNumber(data?.diamondIncome ?: "")
        val gift=data?.gift
        // Name order: a gift whose isWeekStartGift() is true shows weekStartUsername; otherwise a
        // gift whose isCustomized() is true shows customizedName; otherwise the gift's own name. A
        // null gift falls through to the last branch.
        if(gift?.isWeekStartGift()==true){
            giftBinding.giftName.text=gift.weekStartUsername
        }else if(gift?.isCustomized()==true){
            giftBinding.giftName.text=gift.customizedName
        }else{
            giftBinding.giftName.text=data?.gift?.name
        }
    }
    override fun initContentView() {
        val inflater=LayoutInflater.from(root.context)
        val container=binding.messageContainer
        inflater.inflate(R.layout.chat_message_gift_holdert,container,false)
            .also {
                container.addView(it)
                // missingId is updated before each lookup so the exception names the first absent
                // view; if iv_gift is found but tv_gift_count is not, for example, it reports
                // tv_gift_count.
                var missingId = R.id.iv_gift
                val giftIcon = ViewBindings.findChildViewById(it, R.id.iv_gift) as ImageView?
                if (giftIcon != null) {
                    val layout = it as ConstraintLayout
                    missingId = R.id.tv_gift_count
                    val giftCount = ViewBindings.findChildViewById(it, R.id.tv_gift_count) as TextView?
                    if (giftCount != null) {
                        missingId = R.id.tv_gift_name
                        val giftName = ViewBindings.findChildViewById(it, R.id.tv_gift_name) as MarqueeTextView?
                        if (giftName != null) {
                            giftBinding=GiftMessageBinding(layout, giftIcon, giftCount, giftName, 6)
                            return@also
                        }
                    }
                }
                // Reached only when one of the three lookups returned null.
                throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(missingId))
            }
    }
}
