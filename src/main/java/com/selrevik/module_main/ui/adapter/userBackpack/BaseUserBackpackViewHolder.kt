/*
 * Builds each backpack row as a bare FrameLayout whose content is inflated lazily. The first read
 * of binding inflates the shared wrapper layout into the row, then calls the subclass's
 * createBinding for the item layout and nests that inside the wrapper. Subclasses supply
 * createBinding and bindData, and the adapter sets listener before each bindData call.
 */
package com.selrevik.module_main.ui.adapter.userBackpack

import androidx.viewbinding.ViewBinding
import android.app.ActionBar
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.MallBean

abstract class BaseUserBackpackViewHolder<BD : ViewBinding>(val parent: ViewGroup, viewType: Int) :
    RecyclerView.ViewHolder(
        FrameLayout(parent.context).apply {
            layoutParams =
                ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }
    ) {

    // 需要子类实现：创建 ViewBinding（不含 parent.addView）
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding

    var listener: BackpackMallCallback? = null

    // 通用的 ViewBinding
    @Suppress("UNCHECKED_CAST")
    val binding: BD by lazy {
        // 1. 加载公共布局
        val wrapper = LayoutInflater.from(parent.context).inflate(
            R.layout.user_backpack_item_base,
            itemView as ViewGroup,
            false
        ).also { (itemView as ViewGroup).addView(it) }

        // 2. 子类绑定具体 layout
        val inflater = LayoutInflater.from(parent.context)
        // The wrapper layout's root must be a FrameLayout or this cast throws. Subclasses inflate
        // with the wrapper as parent but unattached, so the item root normally has no parent yet
        // and is added here.
        createBinding(inflater, wrapper as FrameLayout).apply {
            if (root.parent == null) {
                wrapper.addView(root)
            }
        } as BD
    }

    abstract fun bindData(userMall: MallBean?)
}
