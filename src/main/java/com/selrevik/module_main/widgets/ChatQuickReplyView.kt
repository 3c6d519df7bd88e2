/*
 * A horizontal RecyclerView of tappable quick-reply phrases. On creation it installs a linear
 * layout manager and a binding adapter preloaded with built-in phrases. Taps go from the adapter
 * to onItemClickListener as the tapped string. setDataList swaps the whole list.
 */
package com.selrevik.module_main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chatbinding.ChatItemQuickReplyBinding
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder

class ChatQuickReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    val quickReplyAdapter = QuickReplyAdapter()

    /**
     * Default phrases shown until setDataList supplies others.
     */
    private val quickReplies = listOf(
        "مرحبا",
        "سلام عليكم",
        "هلا والله"
    )

    var onItemClickListener: ((String) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        this.adapter = quickReplyAdapter

        quickReplyAdapter.setNewData(quickReplies)

        // The item is looked up by position at tap time, so the current list is reported even
        // after setDataList; with no listener set, a tap does nothing.
        quickReplyAdapter.setOnItemClickListener { _, _, position ->
            onItemClickListener?.invoke(quickReplyAdapter.getItem(position))
        }
    }

    /**
     * Replaces rather than appends, so the default phrases are dropped.
     */
    fun setDataList(list: List<String>) {
        quickReplyAdapter.setNewData(list)
    }

    /**
     * Binds each string to one inflated quick-reply item.
     */
    class QuickReplyAdapter : BaseBindingAdapter<String, ChatItemQuickReplyBinding>() {

        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            layoutInflater: LayoutInflater
        ): ChatItemQuickReplyBinding {
            return ChatItemQuickReplyBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        }

        override fun convert(
            helper: ViewBindingHolder<ChatItemQuickReplyBinding>,
            data: String?
        ) {
            val binding = helper.binding
            // A null item leaves the text view empty.
            binding.tvQuickReply.text = data
        }
    }
}
