/*
 * Shows reward pages, each a grid drawn by its own nested RecyclerView. Every page holder owns a
 * PkRewardListAdapter and gives it a six-span GridLayoutManager. onBindViewHolder copies the
 * page's beans into that adapter and refreshes it. Each item's width in spans comes from its
 * lookupNumber, defaulting to 2, so three default-sized items fill one grid row.
 */
package com.selrevik.module_main.ui.adapter.pkRanking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import databinding.ModuleMainItemPkRankingRewardPageBinding
import androidx.viewbinding.ViewBindings

class PkRewardPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list itself can change even though the property is a val. Callers fill or replace its
     * contents and then notify this adapter.
     */
    val pages = ArrayList<ArrayList<PkRewardFactory.PkRewardBean>>()

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.module_main_item_pk_ranking_reward_page, parent, false)
        // Fails at creation when the page layout lacks the inner list view.
        val list = ViewBindings.findChildViewById(view, R.id.rv_pk_ranking_reward_page) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_pk_ranking_reward_page))
        val binding = ModuleMainItemPkRankingRewardPageBinding(view as FrameLayout, list)
        return PkRewardPageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pageHolder = holder as PkRewardPageViewHolder
        // A fresh ArrayList is handed over, so later edits to pages do not show up in a bound page
        // until it is bound again.
        pageHolder.adapter.items = ArrayList(pages[position])
        // Assigning items directly sends no change events, so the inner list is told to redraw in
        // full.
        pageHolder.adapter.notifyDataSetChanged()
    }

    class PkRewardPageViewHolder(
        binding: ModuleMainItemPkRankingRewardPageBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        val adapter = PkRewardListAdapter()

        init {
            // Six spans per row: lookupNumber 3 puts two items on a row, 6 gives one full-width
            // item, and 2 gives three.
            val layoutManager = GridLayoutManager(binding.root.context, 6)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Reads adapter.items when the lookup runs, so the spans match whichever page
                    // is currently bound.
                    return adapter.items[position]?.lookupNumber ?: 2
                }
            }
            binding.list.layoutManager = layoutManager
            binding.list.adapter = adapter
        }
    }
}
