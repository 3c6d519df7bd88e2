/*
 * Shows one reward in the centered single-reward layout. createBinding inflates
 * module_main_pk_reward_list_center_one, finds its image and marquee label, and wraps them with
 * the root LinearLayout in a LinearMarqueeBinding. bind then writes through binding: it loads the
 * reward icon into the image and sets the label to name "*" number. When rewardType is "1", that
 * text is placed into the text_format_day string.
 */
package com.selrevik.module_main.ui.adapter.pkRanking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.example.common.widget.MarqueeTextView
import app.ui.binding.LinearMarqueeBinding
import androidx.viewbinding.ViewBindings

/**
 * PK榜奖励布局（单个奖励）。
 *
 * 参数：
 * @param parent 列表。
 * @param viewType viewType。
 *
 * 返回值：
 * 构造对象。
 */
class CenterPkRewardViewHolder(parent: ViewGroup, viewType: Int) : BasePkRewardViewHolder<LinearMarqueeBinding>(parent, viewType) {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LinearMarqueeBinding {
        val view = inflater.inflate(R.layout.module_main_pk_reward_list_center_one, parent, false)
        // id 记录当前查找的控件，缺失时用于报错
        var id = R.id.iv_pk_ranking_reward_gift_center
        // The icon is looked up first and the label second. id is set to each view's id before its
        // lookup, so on failure it holds the id of the first view that was not found.
        val icon = ViewBindings.findChildViewById(view, id) as ImageView?
        if (icon != null) {
            id = R.id.tv_pk_ranking_reward_gift_des_center
            val label = ViewBindings.findChildViewById(view, id) as MarqueeTextView?
            if (label != null) {
                return LinearMarqueeBinding(view as LinearLayout, icon, label)
            }
        }
        // Reached when either lookup returns null. getResourceName(id) puts the missing view's
        // resource name into the message instead of a bare number.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * 绑定数据。
     *
     * 参数：
     * @param bean 数据。
     *
     * 返回值：
     * 无。
     */
    override fun bind(bean: PkRewardFactory.PkRewardBean?) {
        binding.iconImage.loadImage(bean?.rewardIcon)
        // Example: rewardType "1", rewardName "VIP" and rewardNumber "7" give "VIP*7", which is
        // then formatted into text_format_day. Any other type, or a null bean, takes the else
        // branch.
        if(bean?.rewardType =="1") {//为天数
            binding.labelText.text = String.format(getStringRes(R.string.text_format_day), bean.rewardName + "*" + (bean.rewardNumber))
        }else{
            // Kotlin string concatenation writes a null bean or null field as the text "null".
            binding.labelText.text =  bean?.rewardName+"*"+(bean?.rewardNumber)
        }
    }
}
