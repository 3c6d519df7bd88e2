/*
 * Renders a chat text message whose text and sender nameplates come from a
 * ChatTextWithUserInfoAttachment, plus an optional translation line for incoming messages.
 * initContentView inflates the layout into binding.messageContainer and fills the lateinit
 * binding4, which every other method reads, so it has to run first. bind sets size, colour and
 * text, then calls updateTranslation, and bindPayloads reruns only updateTranslation.
 * bindUserMedals redraws the nameplates and is called from both applyDirectionLayout and
 * onBindExtra.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.camerautil.ApmUtils
import app.chat.ChatTextConfig
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ViewUtils
import com.example.common.widget.MineUserMedalView
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.ChatTextWithUserInfoAttachment
import talnebex.ChatMessageBinding
import talnebex.VoiceDialogBinding
import app.chat.model.IMMessageInfo
import app.chat.model.TranslateResultParser
import androidx.viewbinding.ViewBindings

class ChatTextWithUserInfoViewHolder(parent: ChatMessageBinding, viewType: Int) : ChatMessageBaseViewHolder(parent, viewType){
     lateinit var binding4: VoiceDialogBinding


     override fun applyDirectionLayout(message: ChatMessageBean) {
         super.applyDirectionLayout(message)

         bindUserMedals(message)
     }
    /**
     * A value of -1 in ChatTextConfig skips the size or colour call. The -1 test is made on
     * outTextColor only, and incoming messages then take inTextColor.
     */
    override fun bind(message: ChatMessageBean, adapter: ChatMessageBean?) {
        super.bind(message, adapter)
        val textSize = ChatTextConfig.textSize
        run {
            if(textSize != -1){
                (binding4.tooltipTextView as TextView).setTextSize(textSize.toFloat())
            }
            var textColor: Int = ChatTextConfig.outTextColor
            val imMessage: IMMessageInfo = message.message
            if(textColor != -1){
                if(imMessage.message.direct == MsgDirectionEnum.In){
                    textColor = ChatTextConfig.inTextColor
                }
                (binding4.tooltipTextView as TextView).setTextColor(textColor)
            }

            // Any other attachment type, or a null attachment, data or text anywhere along the
            // chain, yields null, and TextView.setText(null) shows an empty string.
            val attachment: MsgAttachment? = imMessage.message.attachment
            var text = if (attachment is ChatTextWithUserInfoAttachment) {
                attachment.attachmentData?.data?.text
            } else {
                null
            }
            (binding4.tooltipTextView as TextView).setText(text)
            updateTranslation(message)
        }
    }

     override fun bindPayloads(data: ChatMessageBean, position: Int, payloads: List<Any>) {
         super.bindPayloads(data, position, payloads)
         updateTranslation(data)
     }

     override fun onBindExtra(data: ChatMessageBean) {
         bindUserMedals(data)
     }

     /**
      * Reads the user from the attachment. A different attachment type gives a null user, so null
      * lists reach addNameplates.
      */
     fun bindUserMedals(message: ChatMessageBean) {
        val textWithUserInfo = message.message.message.attachment as? ChatTextWithUserInfoAttachment
        val user = textWithUserInfo?.attachmentData?.data?.user
        val nameplateList = user?.nameplateList
        val nameplateTextList = ApmUtils.getNameplateTexts(user?.nameplateTextList)
        val viewNameplate = binding4.arrowView as MineUserMedalView
        viewNameplate.addNameplates(nameplateList, nameplateTextList, 18f)
        // The flag is true only when at least one nameplate entry is non-blank. A null user, or a
        // list holding only blank strings, gives false.
        ViewUtils.setGone(
            viewNameplate,
            user?.nameplateList?.any { !it.isNullOrBlank() } == true
        )
    }
    /**
     * Begins by hiding the divider, the result text and the translate label, so each rebind clears
     * the previous state. Only the status-2 branch with a non-empty result turns anything back on.
     */
    fun updateTranslation(message: ChatMessageBean) {
        binding4.touchOutsideView.visibility = View.GONE
        binding4.arrowUpView.visibility = View.GONE
        binding.translate.visibility = View.GONE

        val isDirectIn = message.message.message.direct == MsgDirectionEnum.In
        // Outgoing messages skip the block and keep all three views hidden.
        if(isDirectIn){
            val json = message.message.message.localExtension
            val bean = TranslateResultParser.parse(json)
            // 2: translated, 1: translating, anything else: not translated yet
            when(bean.status){
                2 ->{
                  val translateResult = bean.translateResult
                    // Status 2 with a null or empty result leaves everything hidden, as set at the
                    // top.
                    if(!translateResult.isNullOrEmpty()){
                        (binding4.arrowUpView as TextView).text = bean.translateResult
                        binding4.touchOutsideView.visibility = View.VISIBLE
                        binding4.arrowUpView.visibility = View.VISIBLE
                    }
                }
                // Statuses other than 2 change only the label text, and the label stays GONE from
                // the reset at the top.
                1 ->{
                    binding.translate.text = BaseApplication.mContext.getString(R.string.text_translate_ing)
                }
                else ->{
                    binding.translate.text = BaseApplication.mContext.getString(R.string.chat_text_translate)
                }
            }
        }
    }

     /**
      * Looks up line, messageText, nameplates and tv_translate_result in that order. The first
      * missing child throws a NullPointerException naming its resource, and binding4 is never
      * assigned.
      */
     override fun initContentView() {
            val view = LayoutInflater.from(root.context).inflate(
                R.layout.module_char_chat_message_text_with_user_info_view_holder,
                binding.messageContainer, false)
            binding.messageContainer.addView(view)
            // Tracks the child looked up last, so a missing one can be reported
            var missingId = R.id.line
            val line = ViewBindings.findChildViewById<View>(view, R.id.line)
            if (line != null) {
                missingId = R.id.messageText
                val messageText = ViewBindings.findChildViewById(view, R.id.messageText) as TextView?
                if (messageText != null) {
                    missingId = R.id.nameplates
                    val nameplates = ViewBindings.findChildViewById(view, R.id.nameplates) as MineUserMedalView?
                    if (nameplates != null) {
                        missingId = R.id.tv_translate_result
                        val tvTranslateResult = ViewBindings.findChildViewById(view, R.id.tv_translate_result) as TextView?
                        if (tvTranslateResult != null) {
                            // The four children are passed by position, so their order must match
                            // VoiceDialogBinding's constructor parameters.
                            binding4 = VoiceDialogBinding(
                                view as LinearLayout,
                                line,
                                messageText,
                                nameplates,
                                tvTranslateResult
                            )
                            return
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)

     }
}
