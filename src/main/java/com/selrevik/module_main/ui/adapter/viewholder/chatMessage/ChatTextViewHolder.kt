/*
 * Renders a plain text chat message inside the shared message container, with an optional
 * translation line beneath it. initContentView inflates the text layout into
 * binding.messageContainer and fills the lateinit textBinding, which bind and updateTranslation
 * both read, so it must have run before either. bind applies size and colour from ChatTextConfig,
 * sets the content and then calls updateTranslation. bindPayloads reruns only the translation
 * step. Translation state is parsed from the message's localExtension JSON and is shown only for
 * incoming messages.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.ChatTextConfig
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.selrevik.module_main.response.ChatMessageBean
import commonbinding.ChatTextMessageBinding
import talnebex.ChatMessageBinding
import app.chat.model.TranslateResultParser
import androidx.viewbinding.ViewBindings

class ChatTextViewHolder(parent: ChatMessageBinding, viewType: Int) : ChatMessageBaseViewHolder(parent, viewType){
     lateinit var textBinding: ChatTextMessageBinding

    /**
     * A value of -1 in ChatTextConfig leaves the layout's own size or colour in place, because the
     * setter call is skipped.
     */
    override fun bind(message: ChatMessageBean, adapter: ChatMessageBean?) {
        super.bind(message, adapter)

        val textSize = ChatTextConfig.textSize
        run {
            if(textSize != -1){
                (textBinding.messageText as TextView).setTextSize(textSize.toFloat())
            }
            // Only outTextColor is tested for -1, and when it is set, incoming messages switch to
            // inTextColor without a second check. For example, outTextColor = -1 leaves both
            // directions uncoloured even if inTextColor is set.
            var textColor = ChatTextConfig.outTextColor
            if(textColor != -1){
                if(message.message.message.direct == MsgDirectionEnum.In){
                    textColor = ChatTextConfig.inTextColor
                }
                (textBinding.messageText as TextView).setTextColor(textColor)
            }

            val messageText = message.message.message.content
            (textBinding.messageText as TextView).setText(messageText)
            updateTranslation(message)
        }

    }

     /**
      * A payload rebind keeps the text, size and colour as they were and refreshes only the
      * translation views.
      */
     override fun bindPayloads(data: ChatMessageBean, position: Int, payloads: List<Any>) {
         super.bindPayloads(data, position, payloads)
         updateTranslation(data)
     }

     /**
      * Every path leaves binding.translate GONE. The divider and result text become visible
      * together only in the status-2 branch with a non-empty result.
      */
     fun updateTranslation(message: ChatMessageBean) {
        val isDirectIn = message.message.message.direct == MsgDirectionEnum.In
        // Outgoing messages never show a translation, whatever their localExtension holds.
        if(!isDirectIn){
            binding.translate.visibility = View.GONE
            textBinding.line.visibility = View.GONE
            textBinding.tvTranslateResult.visibility = View.GONE
            return
        }
        val json = message.message.message.localExtension
        val bean = TranslateResultParser.parse(json)
        // 2: translated, 1: translating, anything else: not translated yet
        when(bean.status){
            // The result line and text become visible only when a non-empty result exists.
            // Otherwise they are hidden.
            2 ->{
                val translateResult = bean.translateResult
                if(!translateResult.isNullOrEmpty()){
                    (textBinding.tvTranslateResult as TextView).text = bean.translateResult
                    binding.translate.visibility = View.GONE
                    textBinding.line.visibility = View.VISIBLE
                    textBinding.tvTranslateResult.visibility = View.VISIBLE
                } else {
                    binding.translate.visibility = View.GONE
                    textBinding.line.visibility = View.GONE
                    textBinding.tvTranslateResult.visibility = View.GONE
                }
            }
            // The label text changes here while the label itself stays GONE.
            1 ->{
                binding.translate.text = BaseApplication.mContext.getString(R.string.text_translate_ing)
                binding.translate.visibility = View.GONE
                textBinding.line.visibility = View.GONE
                textBinding.tvTranslateResult.visibility = View.GONE
            }
            else ->{
                binding.translate.text = BaseApplication.mContext.getString(R.string.chat_text_translate)
                binding.translate.visibility = View.GONE
                textBinding.line.visibility = View.GONE
                textBinding.tvTranslateResult.visibility = View.GONE
            }
        }
    }

     /**
      * Inflates with attachToRoot false, adds the view by hand, then looks up each required child
      * in order. The first missing child ends the method with a NullPointerException naming its
      * resource, and textBinding stays unset.
      */
     override fun initContentView() {
         val view = LayoutInflater.from(root.context).inflate(R.layout.chat_message_text_view_holder, binding.messageContainer, false)
         binding.messageContainer.addView(view)
         // Tracks the child looked up last, so a missing one can be reported
         var missingId = R.id.line
         val line = ViewBindings.findChildViewById<View>(view, R.id.line)
         if (line != null) {
             missingId = R.id.messageText
             val messageText = ViewBindings.findChildViewById(view, R.id.messageText) as TextView?
             if (messageText != null) {
                 missingId = R.id.tv_translate_result
                 val tvTranslateResult = ViewBindings.findChildViewById(view, R.id.tv_translate_result) as TextView?
                 if (tvTranslateResult != null) {
                     textBinding = ChatTextMessageBinding(
                         view as LinearLayout,
                         line,
                         messageText,
                         tvTranslateResult,
                         7
                     )
                     return
                 }
             }
         }
         // This is reached only when a lookup above returned null. For example, if line is found
         // but messageText is absent, missingId holds R.id.messageText.
         val resourceName = view.resources.getResourceName(missingId)
         throw NullPointerException("Missing required view with ID: " + resourceName)
     }
}
