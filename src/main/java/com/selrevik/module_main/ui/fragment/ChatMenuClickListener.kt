/*
 * Handles taps whose action is fixed at construction by clickType. For 0, it saves the input text
 * on the chat fragment and asks the presenter for message permission for the chat account. For 1
 * and 2, it only shows a toast. Any other value opens a two-item popup menu under the tapped view.
 * For 0 to 2 the fragment is cast to BasisChatp2pFragment, and for other values to
 * ConversationFragment, so a mismatched pairing throws ClassCastException when the tap happens.
 */
package com.selrevik.module_main.ui.fragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.example.common.utils.ScreenUtil
import com.example.common.utils.removeImAccountPrefix
import com.selrevik.module_main.present.BasisChatp2pPresent
import kotlin.reflect.AppHelpers

class ChatMenuClickListener(private val fragment: BaseLazyFragment<*, *>, private val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType){
            0 -> {
                // A bare cast used as a statement smart-casts the private val fragment for the
                // rest of the branch, which is why its members can be used below without repeating
                // the cast.
                fragment as BasisChatp2pFragment
                val basisPresent: BasisChatp2pPresent = fragment.presenter as BasisChatp2pPresent
                // This is the live Editable; calling toString below takes a snapshot, so later
                // typing does not change pendingText.
                val text = fragment.binding.inputEdit.text

                // The text is kept on the fragment before the check runs, so it is still available
                // when the answer reaches onPendingTextResult.
                fragment.pendingText = text.toString()

                // The account is passed with its prefix removed by removeImAccountPrefix.
                basisPresent.getMessagePermission(basisPresent.chatAccount.removeImAccountPrefix())
            }
            1 ->{
                fragment as BasisChatp2pFragment
                AppHelpers.showToast(
                    fragment.getString(R.string.blocked_this_user)
                )
            }

            2 ->{
                fragment as BasisChatp2pFragment
                AppHelpers.showToast(
                    fragment.getString(R.string.you_have_been_blocked)
                )
            }
            else ->{
                fragment as ConversationFragment
                val popupView = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.popup_char_menu_item, fragment.binding.root, false)

                // With focusable set to true, the popup takes focus, so a touch outside it or the
                // back key dismisses it.
                val popup = PopupWindow(
                    popupView,
                    WRAP_CONTENT,
                    WRAP_CONTENT,
                    true
                )
                // Both menu items share this popup instance and are told apart only by the last
                // argument: 0 for the ignore-unread item and 1 for the clear-history item.
                val menuIgnoreUnread = popupView.findViewById<TextView>(R.id.tv_menu_title_ignore_unread)
                menuIgnoreUnread.setOnClickListener(PopupMenuClickListener(fragment, popup, 0))
                val menuClearChatHistory = popupView.findViewById<TextView>(R.id.tv_menu_title_clean_chat_history)
                menuClearChatHistory.setOnClickListener(PopupMenuClickListener(fragment, popup, 1))
                // Gravity.END aligns the popup to the anchor's end edge. The offsets then shift it
                // 150dp toward the start and 14dp up, converted to pixels for the current screen
                // density.
                popup.showAsDropDown(
                    v,
                    -(ScreenUtil.dpToPx(150f)),
                    -(ScreenUtil.dpToPx(14f)),
                    Gravity.TOP or Gravity.END
                )
            }
        }

    }
}
