/*
 * Routes events for the thirty-seat mic list. An emoji refreshes its sender's seat, mapped onto
 * the adapter's positions according to whether thirty-mic mode is on. A tap passes the adapter's
 * item and the fragment to the mic view model.
 */
package com.lantaren.ui.fragment.thirtyMic

import io.reactivex.functions.Consumer
import android.view.View
import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment

class ThirtyMicSeatListener(val fragment: ThirtyMicSeatFragment) : BaseQuickAdapter.OnItemClickListener, Consumer<Any?>{
    override fun accept(emoji: Any?) {
        // A null event is ignored.
        val info = emoji as UserSendEmojiAttachment.UserSendEmoji? ?: return
        if (fragment.lifecycle.currentState < Lifecycle.State.CREATED) return
        val userId = info.userId ?: return
        val list = fragment.micViewModel.micList.value
        // A null list returns, and a user with no seat gives -1, which the next check rejects.
        val index = list?.indexOfFirst { it.user?.id == userId } ?: return
        if (index < 0 || index >= list.size) return
        // The adapter holds either seats 0..12 or the seats from 13 on, shifted to start at 0
        if (!fragment.thirtyMicEnabled){
            // Seats from 13 on are not in the adapter in this mode, so an emoji for list index 15
            // is dropped.
            if (index > 12) return
        } else {
            if (index < 13) return
            // The shift maps list index 15 to adapter position 2.
            fragment.lantaRenMicAdapter.notifyItemChanged(index - 13, info)
            return
        }
        fragment.lantaRenMicAdapter.notifyItemChanged(index, info)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's own data, so the 13-seat shift is already applied.
        val bean = fragment.lantaRenMicAdapter.data[position] ?: return
        fragment.micViewModel.onMicSeatClicked(bean, fragment)
    }

}
