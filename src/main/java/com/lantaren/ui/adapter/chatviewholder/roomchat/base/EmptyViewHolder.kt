/*
 * Fallback holder that shows no content: it builds a LantaRenInfoItemBinding on the base frame.
 * When bound, it only logs a warning that names the factory to check for a type mapping error.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.lantaren.binding.LantaRenInfoItemBinding
import com.blankj.utilcode.util.LogUtils

class EmptyViewHolder(
    parent: ViewGroup, viewType: Int
) : BaseLantaRenViewHolder<LantaRenInfoItemBinding, Any?>(parent, viewType) {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LantaRenInfoItemBinding {
       return LantaRenInfoItemBinding(parent as FrameLayout, 4)

    }

    override fun bindData(data: Any?) {
        LogUtils.w("EmptyHolder","bindData,看那里的类型绑定出错了 LantaRenChatDefaultFactory.")
    }
}
