/*
 * Shows a plain notice string in a single text view inflated from NoticeMsgItemBinding.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder
import app.lantaren.binding.NoticeMsgItemBinding

class StringViewHolder(
    parent: ViewGroup,
    viewType: Int
) : BaseLantaRenViewHolder<ViewBinding, Any?>(parent, viewType) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Any parent other than a FrameLayout makes this cast throw ClassCastException when the
        // holder is built.
        return NoticeMsgItemBinding.inflate(inflater, parent as FrameLayout);
    }

    override fun bindData(data: Any?) {
        // Null data leaves the notice text empty; data that is not a String throws.
        val msgStr = data as String?;
        (binding as NoticeMsgItemBinding).noticeMsg.text = msgStr;
    }


}
