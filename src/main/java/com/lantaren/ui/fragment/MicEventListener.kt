/*
 * Handles mic seat taps and emoji events for LantaRenMicFragment: a tap hands that seat's data to
 * micViewModel, and an emoji redraws the seat of the user who sent it.
 */
package com.lantaren.ui.fragment

import io.reactivex.functions.Consumer
import android.view.View
import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment

class MicEventListener(
    val fragment: LantaRenMicFragment
) : BaseQuickAdapter.OnItemClickListener, Consumer<Any> {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val micInfo = fragment.micAdapter.data[position] ?: return
        fragment.micViewModel.onMicSeatClicked(micInfo, fragment)
    }

    override fun accept(item: Any?) {
        val emoji = item as UserSendEmojiAttachment.UserSendEmoji?
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && emoji != null) {
            val userId = emoji.userId ?: return
            val micInfoList = fragment.micViewModel.micList.value ?: return
            // refresh only the seat of the user who sent the emoji
            val index = micInfoList.indexOfFirst { it.user?.id == userId }
            // indexOfFirst yields -1 when no seat holds the sender, which skips the update; the
            // emoji is passed as the change payload.
            if (index >= 0 && index < micInfoList.size) {
                fragment.micAdapter.notifyItemChanged(index, emoji)
            }
        }
    }
}
