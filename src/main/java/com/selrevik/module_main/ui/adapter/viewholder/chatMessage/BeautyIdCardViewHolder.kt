/*
 * Shows a beauty ID card image inside a chat message bubble. initContentView inflates the card
 * layout into the base holder's messageContainer, checks that the required child views exist and
 * stores them in mBinding. bind then reads the message's SendBeautyIdCardAttachment and loads its
 * resource image into that binding, so initContentView must run before bind. applyDirectionLayout
 * removes the bubble background so the card is shown without it.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.View
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ChatItemImSendBeautyIdCardBinding as ActivityChatSearchBinding
import talnebex.ChatMessageBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.SendBeautyIdCardAttachment
import androidx.viewbinding.ViewBindings

class BeautyIdCardViewHolder(parent: ChatMessageBinding, viewType: Int) : ChatMessageBaseViewHolder(parent,viewType) {
    /**
     * Set only by initContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityChatSearchBinding

    override fun applyDirectionLayout(message: ChatMessageBean) {
        super.applyDirectionLayout(message)
        // Runs after super so that any background the base layout applies is replaced with none
        // for this message type.
        binding.messageLayout.setBackgroundResource(0)
    }

    override fun bind(message: ChatMessageBean, prevMessage: ChatMessageBean?) {
        super.bind(message, prevMessage)
        // The cast throws ClassCastException for any other attachment type; a null data or
        // resource is passed straight to loadImage.
        val attachment=message.message.message.attachment as SendBeautyIdCardAttachment
        val data=attachment.attachmentData.data
        mBinding.imgIdCard.loadImage(data?.resource)
    }
    override fun initContentView() {
        val infalter=LayoutInflater.from(root.context)
        val container=binding.messageContainer
        infalter.inflate(R.layout.chat_item_im_send_beauty_id_card,container,false)
            .also {
                container.addView(it)
                // missingId is moved on just before each lookup, so the exception names the first
                // view that is absent; with bg_id_card present but card_tips absent, for example,
                // it reports card_tips.
                var missingId = R.id.bg_id_card
                val bgIdCard = ViewBindings.findChildViewById<View>(it, R.id.bg_id_card)
                if (bgIdCard != null) {
                    missingId = R.id.card_tips
                    if (ViewBindings.findChildViewById(it, R.id.card_tips) as TextView? != null) {
                        missingId = R.id.img_id_card
                        val imgIdCard = ViewBindings.findChildViewById(it, R.id.img_id_card) as ImageView?
                        if (imgIdCard != null) {
                            missingId = R.id.tv_title
                            if (ViewBindings.findChildViewById(it, R.id.tv_title) as TextView? != null) {
                                // card_tips and tv_title are only checked for presence; the
                                // binding keeps just the root, bgIdCard and imgIdCard.
                                mBinding=ActivityChatSearchBinding(it as ConstraintLayout, bgIdCard, imgIdCard)
                                return@also
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(missingId))
            }

    }

}
