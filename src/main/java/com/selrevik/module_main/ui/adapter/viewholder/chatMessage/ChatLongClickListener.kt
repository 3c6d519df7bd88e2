/*
 * Handles long presses on chat items and picks its behaviour by kind. Kind 0 forwards a content
 * long press and kind 1 an avatar long press to a ChatItemEventListener, passing the holder's
 * position and message. Any other kind opens a copy popup above a text item. target and payload
 * are cast differently for each kind, so the caller must pair them to match.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.Gravity
import android.view.View
import databinding.VoiceroomItemVoiceRoomMsgForTextBinding as TextPairBinding
import listener.ChatItemEventListener
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RoomChatViewHolder
import com.lantaren.ui.dialog.CopyTextPopup
import com.lantaren.ui.dialog.DialogClickListener
import kotlin.math.max

class ChatLongClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        return when (kind) {
            0 -> {
                val listener = target as ChatItemEventListener
                val holder = payload as ChatMessageBaseViewHolder
                // Needs a non-null view and a bound message; if either is null, this throws
                // NullPointerException.
                listener.onContentLongClick(v!!, holder.position, holder.message!!)
                // Returning false reports the long press as not consumed, while the popup branch
                // returns true.
                false
            }
            1 -> {
                val listener = target as ChatItemEventListener
                val holder = payload as ChatMessageBaseViewHolder
                listener.onAvatarLongClick(v!!, holder.position, holder.message!!)
                false
            }
            else -> {
                val holder = target as RoomChatViewHolder
                val binding = payload as TextPairBinding
                val imageLocation = IntArray(2)
                val parent = holder.itemView.parent as? View
                parent?.getLocationInWindow(imageLocation)

                val view = binding.secondaryText
                val popup = CopyTextPopup(view.context)
                // imageY is the parent's top in window coordinates, or 0 when the parent is not a
                // View. Example: text at (100, 500) with width 200 and popupWidth 120 gives x =
                // 100 + 100 - 60 = 140; with the parent top at 300, y is 500 - popupHeight -
                // fourDp, and max keeps the popup from going above the parent's top when the text
                // is scrolled higher.
                val imageY = imageLocation[1]
                val textLocation = IntArray(2)
                view.getLocationInWindow(textLocation)

                // Show the copy popup centered above the text
                popup.popupWindow.showAtLocation(
                    view,
                    Gravity.NO_GRAVITY,
                    textLocation[0] + view.width / 2 - popup.popupWidth / 2,
                    max(imageY, textLocation[1]) - popup.popupHeight - popup.fourDp
                )
                // Taps on the popup go to DialogClickListener, which is given both the text view
                // and the popup.
                popup.binding.root.setOnClickListener(DialogClickListener(view, popup))
                true
            }
        }
    }
}
