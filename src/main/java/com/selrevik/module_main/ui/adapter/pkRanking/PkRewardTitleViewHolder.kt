/*
 * Title row of the reward list. createBinding inflates the title layout and requires a single
 * TextView, throwing with its resource name if it is absent. bind copies the bean's title into it.
 */
package com.selrevik.module_main.ui.adapter.pkRanking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import databinding.ModulePkRankingRewardListTitleBinding
import androidx.viewbinding.ViewBindings

class PkRewardTitleViewHolder(
    parent: ViewGroup,
    desViewType: Int
) : BasePkRewardViewHolder<ModulePkRankingRewardListTitleBinding>(parent, desViewType) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ModulePkRankingRewardListTitleBinding {
        val view = inflater.inflate(R.layout.module_mian_pk_ranking_reward_list_title, parent, false)
        val title = ViewBindings.findChildViewById(view, R.id.tv_pk_ranking_reward_title) as TextView?
        if (title == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_pk_ranking_reward_title)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast expects a LinearLayout root, and any other root type throws ClassCastException.
        return ModulePkRankingRewardListTitleBinding(view as LinearLayout, title)
    }

    override fun bind(
        bean: PkRewardFactory.PkRewardBean?

    ) {
        // A null bean or a null title sets null text, which the TextView shows as empty.
        binding.tvPkRankingRewardTitle.text = bean?.title
    }
}
