/*
 * Right-hand reward cell that mirrors the left one with its own layout and ids. createBinding
 * inflates the right layout and requires the icon and description children, throwing with the
 * resource name of the first one missing. bind loads the icon and sets "name*number", passing it
 * through the day format string only when rewardType equals "1".
 */
package com.selrevik.module_main.ui.adapter.pkRanking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage as loadRewardIcon
import com.example.common.widget.MarqueeTextView
import databinding.ModulePkRewardListRightOneBinding
import androidx.viewbinding.ViewBindings

class PkRewardRightViewHolder(
    parent: ViewGroup,
    desViewType: Int
) : BasePkRewardViewHolder<ModulePkRewardListRightOneBinding>(parent, desViewType) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ModulePkRewardListRightOneBinding {
        // Inflated detached from the container, so the base class's parent check adds the root
        // exactly once.
        val view = inflater.inflate(R.layout.module_main_pk_reward_list_right_one, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.iv_pk_ranking_reward_gift_right
        // missingId starts at the icon id and advances only after the icon is found, so the
        // exception names whichever child failed first.
        val icon = ViewBindings.findChildViewById(view, R.id.iv_pk_ranking_reward_gift_right) as ImageView?
        if (icon != null) {
            missingId = R.id.tv_pk_ranking_reward_gift_des_right
            val des = ViewBindings.findChildViewById(view, R.id.tv_pk_ranking_reward_gift_des_right) as MarqueeTextView?
            if (des != null) {
                return ModulePkRewardListRightOneBinding(view as LinearLayout, icon, des)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(bean: PkRewardFactory.PkRewardBean?) {
        binding.run {
            ivPkRankingRewardGiftRight.loadRewardIcon(bean?.rewardIcon)
            // Any rewardType other than "1", including null from a null bean, shows the plain
            // text. For example, name "Gem" with number "10" shows "Gem*10".
            if (bean?.rewardType != "1"){
                tvPkRankingRewardGiftDesRight.text =  "${bean?.rewardName}*${bean?.rewardNumber}"
            }else{
                // The day format receives the already-combined text as its only argument.
                tvPkRankingRewardGiftDesRight.text = String.format(
                    getStringRes(R.string.text_format_day),
                    "${bean?.rewardName}*${bean?.rewardNumber}"
                )
            }

        }
    }
}
