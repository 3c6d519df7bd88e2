/*
 * Handles a tap inside LantaRenChatFragment, with the action picked by the clickType passed at
 * construction. The fragment's view model, binding and adapter are read when the tap happens, not
 * when the listener is created.
 */
package com.lantaren.ui.fragment.chat

import android.view.View

class ChatClickListener(
    val fragment: LantaRenChatFragment,
    val clickType: Int,
) : View.OnClickListener {
    // 0 toggles the window visibility, any other type jumps to the newest chat message
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val viewModel = fragment.viewModel
                // A null value counts as false, so the first tap sets it to true.
                viewModel.windowVisibleLiveData.value = !(viewModel.windowVisibleLiveData.value ?: false)
            }

            else -> {
                val binding = fragment.binding
                binding.poolRecyclerView.scrollToPosition(fragment.adapter.itemCount - 1)
                binding.actionButton.visibility = View.GONE
                // Jumping to the bottom re-enables auto-scroll and hides the jump button until the
                // fragment shows it again.
                fragment.chatListStatus = LantaRenChatFragment.ChatListStatus.CanAutoScrollBottom
            }
        }
    }
}
