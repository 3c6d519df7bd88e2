package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.lantaren.binding.NoticeMsgItemBinding
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder

class TextViewHolder(parent: ViewGroup, mItemWidth: Int) :
    BaseLantaRenViewHolder<NoticeMsgItemBinding>(parent, mItemWidth) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): NoticeMsgItemBinding {
        // The parent must be a FrameLayout; otherwise a ClassCastException is thrown.
        return NoticeMsgItemBinding.inflate(inflater, parent as FrameLayout)
    }

    override fun bindData(model: Any?) {
        // A null model clears the text; a model that is not a String throws.
        val msg = model as String?
        binding.noticeText.text = msg
    }
}
