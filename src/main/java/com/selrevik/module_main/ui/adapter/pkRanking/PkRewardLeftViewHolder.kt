/*
 * Left-hand reward cell. createBinding inflates the left layout and builds its binding from the
 * icon and description views, throwing with the resource name of the first missing child. bind
 * loads the reward icon and writes "name*number" into the description, passing it through the day
 * format string when rewardType is "1".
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
import databinding.ModulePkRewardListLeftOneBinding
import androidx.viewbinding.ViewBindings

class PkRewardLeftViewHolder(
    parent: ViewGroup,
    desViewType: Int
) : BasePkRewardViewHolder<ModulePkRewardListLeftOneBinding>(parent, desViewType){



    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ModulePkRewardListLeftOneBinding {
        // attachToRoot is false, so the root comes back without a parent and the base class adds
        // it to its container.
        val view = inflater.inflate(R.layout.module_main_pk_reward_list_left_one, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.iv_pk_ranking_reward_gift_left
        val icon = ViewBindings.findChildViewById(view, R.id.iv_pk_ranking_reward_gift_left) as ImageView?
        if (icon != null) {
            missingId = R.id.tv_pk_ranking_reward_gift_des_left
            val des = ViewBindings.findChildViewById(view, R.id.tv_pk_ranking_reward_gift_des_left) as MarqueeTextView?
            if (des != null) {
                return ModulePkRewardListLeftOneBinding(view as LinearLayout, icon, des)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(bean: PkRewardFactory.PkRewardBean?) {
        binding.run {
            ivPkRankingRewardGiftLeft.loadRewardIcon(bean?.rewardIcon)

            // A null bean gives a null rewardType, which is not "1", so it takes this branch and
            // shows "null*null". For example, name "Rose" with number "3" shows "Rose*3".
            if (bean?.rewardType != "1"){
                tvPkRankingRewardGiftDesLeft.text = "${bean?.rewardName}*${bean?.rewardNumber}"
            }else{
                // The combined "name*number" text is the single argument to the format string read
                // from resources, formatted with the default locale.
                tvPkRankingRewardGiftDesLeft.text = String.format(
                    getStringRes(R.string.text_format_day),
                    "${bean?.rewardName}*${bean?.rewardNumber}"
                )
            }
        }
    }
}
