/*
 * Supplies the shared frame for gift-list row holders. Each row is a FrameLayout made in code, and
 * the subclass's own layout is nested inside a LantaRenInfoItemBinding inflated into it.
 * Subclasses provide createBinding, bindData and updateSelection. The binding is built lazily on
 * the first read of binding, so the constructor does no inflation.
 */
package com.lantaren.ui.adapter.lantarenGift

import androidx.viewbinding.ViewBinding
import app.lantaren.binding.LantaRenInfoItemBinding
import android.app.ActionBar
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.net.retrofit.bean.LantaRenGiftBean

abstract class BaseLantaRenGiftViewHolder<out BD : ViewBinding>(parent: ViewGroup, viewType: Int) :
    RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
        layoutParams = ActionBar.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }) {

    var adapterClick: OnGiftClickListener? = null

    val context: Context = parent.context

    // createBinding receives itemBinding.rootView as its parent. The root is added only when it
    // comes back with no parent, so a layout already attached during inflation is not added a
    // second time, which would throw IllegalStateException.
    private val bindingLazy by lazy {
        val itemBinding = LantaRenInfoItemBinding.inflate(
            LayoutInflater.from(context),
            itemView as ViewGroup
        )
        val binding = createBinding(
            LayoutInflater.from(context),
            itemBinding.rootView
        )
        if (binding.root.parent == null) {
            itemBinding.rootView.addView(binding.root)
        }
        @Suppress("UNCHECKED_CAST")
        return@lazy binding as BD
    }

    // The unchecked cast means a createBinding that returns a different binding type fails only
    // where a subclass reads a BD-specific field.
    val binding: BD get() = bindingLazy

    abstract fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding


    // 当前被选中的索引
    var selectedPosition: Int = RecyclerView.NO_POSITION

    abstract fun bindData(giftBean: LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO?)
    abstract fun updateSelection(isSelected: Boolean)

    // A subclass that overrides this without calling super must clear adapterClick itself.
    open fun clearBinding() {
        adapterClick = null
    }
}
