/*
 * Shows a small popup above a chat message that offers copy, delete or both. showActionMenu
 * decides which actions apply from the message's status, type, text and direction, and returns
 * false without showing anything when none apply. The popup's width, background, divider and item
 * margins come from dimension resources and depend on whether one action or two are visible. Copy
 * puts the text on the clipboard. Delete only opens a confirmation dialog, whose callback is a
 * DeleteMessageConfirmListener built with this controller and the message bean.
 */
package com.selrevik.module_main.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.binding.DialogBinding
import app.chat.isTextMessage
import app.chat.textContent
import com.emicaluclator.loancalculations.R
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.adapter.ChatMessageAdapter
import ui.tipdialog.BaseTipDialog

/**
 * The activity supplies the inflater, resources, clipboard service and dialog context for every
 * popup.
 */
class ChatMessageActionController(
    val activity: Activity,
    val adapter: ChatMessageAdapter,
) {
    @SuppressLint("InflateParams")
    fun showActionMenu(anchor: View, messageBean: ChatMessageBean): Boolean {
        val message = messageBean.message.message
        // Messages that are still sending or have failed get no menu.
        if (message.status == MsgStatusEnum.sending ||
            message.status == MsgStatusEnum.fail
        ) {
            return false
        }

        val messageText = message.textContent()
        // Copy is offered only for text messages with non-empty text. Delete is offered only for
        // outgoing messages.
        val isCopyable = message.isTextMessage() && !messageText.isNullOrEmpty()
        val isDeletable = message.direct == MsgDirectionEnum.Out

        // When neither action applies, no view or popup is created.
        if (!isCopyable && !isDeletable) return false

        // Both actions are built in advance but run only when an item is clicked. A null text
        // copies nothing, and the clip label is null.
        val copyAction: () -> Unit = {
            messageText?.let { text ->
                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        null,
                        text,
                    )
                )
            }
        }
        // The message is not deleted here. The confirmation dialog's callback is given this
        // controller and the bean.
        val deleteAction: () -> Unit = {
            BaseTipDialog(activity).apply {
                setTitle(activity.getString(R.string.module_char_message_delete_title))
                setMessage(activity.getString(R.string.module_char_message_delete_description))
                (binding as DialogBinding).tvCancel.text = activity.getString(R.string.module_char_message_delete_cancel)
                setConfirmText(activity.getString(R.string.module_char_message_delete_confirm))
                callback = DeleteMessageConfirmListener(this@ChatMessageActionController, messageBean)
            }.show()
        }

        val context = activity
        val view =
            LayoutInflater.from(context).inflate(R.layout.module_char_popup_message_action, null, false)
        val copyView = view.findViewById<View>(R.id.module_char_action_copy)
        val deleteView = view.findViewById<View>(R.id.module_char_action_delete)
        val dividerView = view.findViewById<View>(R.id.module_char_action_divider)

        // This is an exclusive-or, true when exactly one action shows. Both false has already
        // returned, so false here means both actions show.
        val onlyOneAction = isCopyable != isDeletable
        // The width is 77dp for one action and 154dp for two.
        val width =
            context.resources.getDimensionPixelSize(if (onlyOneAction) R.dimen.sw_77dp else R.dimen.sw_154dp)
        val height = context.resources.getDimensionPixelSize(R.dimen.sw_71dp)
        view.layoutParams = ViewGroup.LayoutParams(width, height)

        view.setBackgroundResource(
            if (onlyOneAction) R.drawable.module_char_bg_message_action_popup_single else R.drawable.module_char_bg_message_action_popup
        )

        copyView.visibility = if (isCopyable) View.VISIBLE else View.GONE
        deleteView.visibility = if (isDeletable) View.VISIBLE else View.GONE
        dividerView.visibility = if (onlyOneAction) View.GONE else View.VISIBLE

        // With two actions, copy starts at 13dp and delete at 89dp, so they sit side by side. A
        // single action starts at 12dp, whichever one it is.
        val smallSpace = context.resources.getDimensionPixelSize(R.dimen.sw_12dp)
        val mediumSpace = context.resources.getDimensionPixelSize(R.dimen.sw_13dp)
        val actionTopMargin = if (onlyOneAction) smallSpace else mediumSpace
        val actionHeight =
            context.resources.getDimensionPixelSize(if (onlyOneAction) R.dimen.sw_46dp else R.dimen.sw_45dp)
        val deleteLeft = context.resources.getDimensionPixelSize(
            if (onlyOneAction) R.dimen.sw_12dp else R.dimen.sw_89dp
        )
        val copyLeft = context.resources.getDimensionPixelSize(
            if (onlyOneAction) R.dimen.sw_12dp else R.dimen.sw_13dp
        )

        (copyView.layoutParams as FrameLayout.LayoutParams).run {
            // The cast requires the action views to sit directly in a FrameLayout in the popup
            // layout.
            marginStart = copyLeft
            topMargin = actionTopMargin
            this.height = actionHeight
        }
        (deleteView.layoutParams as FrameLayout.LayoutParams).run {
            marginStart = deleteLeft
            topMargin = actionTopMargin
            this.height = actionHeight
        }

        // The popup is focusable, and with a transparent background and isOutsideTouchable set, a
        // tap outside dismisses it.
        val popupWindow = PopupWindow(view, width, height, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true

        // The popup closes before the action runs, so it is gone before the delete dialog appears.
        copyView.setOnClickListener {
            popupWindow.dismiss()
            copyAction()
        }
        deleteView.setOnClickListener {
            popupWindow.dismiss()
            deleteAction()
        }

        // xOff centres the popup over the anchor: for an anchor 300px wide and a popup 154px wide,
        // (300 - 154) / 2 = 73. yOff moves the popup up from below the anchor to 2dp above the
        // anchor's top: for an anchor 100px tall, a popup 71px tall and a 2px gap, yOff = -(100 +
        // 71 + 2) = -173.
        val xOff = (anchor.width - width) / 2
        val yOff = - (anchor.height + height + context.resources.getDimensionPixelSize(R.dimen.sw_2dp))
        popupWindow.showAsDropDown(anchor, xOff, yOff, Gravity.START)

        // True tells the caller that a popup was shown.
        return true
    }
}
