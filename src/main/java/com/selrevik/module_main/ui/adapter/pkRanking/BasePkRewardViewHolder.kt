/*
 * Base view holder for reward-list cells. Its item view is a new FrameLayout that spans the
 * parent's width and wraps its content height. The first read of binding inflates the shared base
 * layout into that frame, then calls the subclass's createBinding to inflate the cell's own
 * content into the base container. Subclasses implement bind to fill views from a PkRewardBean,
 * and each bind reads binding, so inflation happens on the first bind.
 */
package com.selrevik.module_main.ui.adapter.pkRanking

import android.app.ActionBar
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R

abstract class BasePkRewardViewHolder<BD:ViewBinding>(
    val parent: ViewGroup,
    desViewType: Int
) : RecyclerView.ViewHolder(
    FrameLayout(parent.context).apply {
        layoutParams = ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.WRAP_CONTENT
        )
    }
) {

    abstract fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BD

    abstract fun bind(bean: PkRewardFactory.PkRewardBean?)

    // Inflates the shared base container into the item view, then the subclass content into that container
    val binding: BD by lazy {
        LayoutInflater.from(parent.context).run {
            val group = itemView as ViewGroup
            val container = inflate(
                R.layout.module_main_pk_ranking_reward_base,
                group,
                false
            )
            group.addView(container)
            if (container == null) {
                throw NullPointerException("rootView")
            }
            container as FrameLayout
            LayoutInflater.from(parent.context).run {
                createBinding(this, container).apply {
                    // The root is added only if createBinding left it detached, because addView
                    // throws IllegalStateException for a view that already has a parent.
                    if (this.root.parent == null) {
                        container.addView(this.root)
                    }
                }
            }
        }
    }
}
