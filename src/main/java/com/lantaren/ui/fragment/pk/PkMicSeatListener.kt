/*
 * Handles two kinds of event from the PK mic seat list. An emoji message refreshes only the seat
 * of the user who sent it. A tap on a seat passes that seat's item and the fragment to the mic
 * view model.
 */
package com.lantaren.ui.fragment.pk

import io.reactivex.functions.Consumer
import android.view.View
import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment

class PkMicSeatListener(val fragment: LantaRenPkMicSeatFragment) : Consumer<Any?>, BaseQuickAdapter.OnItemClickListener{
    override fun accept(t: Any?) {
        // A null event is ignored.
        val info = t as UserSendEmojiAttachment.UserSendEmoji? ?: return
        if (fragment.lifecycle.currentState < Lifecycle.State.CREATED) return
        val userId = info.userId ?: return
        val list = fragment.micViewModelLazy.value.micList.value
        // A null list returns here, while a user with no seat gives -1, which the range check
        // below filters out.
        val index = list?.indexOfFirst { it.user?.id == userId } ?: return
        if (index >= 0 && index < list.size){
            // Passing the emoji as a payload lets the adapter update that one seat with a partial
            // bind.
            fragment.pkMicSeatAdapter.notifyItemChanged(index, info)
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A null item at the tapped position is ignored.
        val bean = fragment.pkMicSeatAdapter.data[position] ?: return
        fragment.micViewModelLazy.value.onMicSeatClicked(bean, fragment)
    }
}
