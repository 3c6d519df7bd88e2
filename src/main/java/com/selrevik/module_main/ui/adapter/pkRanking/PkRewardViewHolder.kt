/*
 * Shows one reward in the standard single-reward layout. createBinding inflates
 * module_main_pk_reward_list_one, finds its image and marquee label, and wraps them with the root
 * LinearLayout in a LinearLabelBinding, throwing if either view is missing. bind fills that
 * binding: the icon is loaded into the image and the label reads name "*" number. When rewardType
 * is "1", the text is placed into the text_format_day string.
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
import app.ui.binding.LinearLabelBinding
import androidx.viewbinding.ViewBindings

/**
 * PK榜奖励布局。
 *
 * 参数：
 * @param parent 列表。
 * @param viewType viewType。
 *
 * 返回值：
 * 构造对象。
 */
class PkRewardViewHolder(parent: ViewGroup, viewType: Int) : BasePkRewardViewHolder<LinearLabelBinding>(parent, viewType) {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LinearLabelBinding {
        val view = inflater.inflate(R.layout.module_main_pk_reward_list_one, parent, false)
        // id 记录当前查找的控件，缺失时用于报错
        var id = R.id.iv_pk_ranking_reward_gift
        // id tracks the view being looked up, so the exception below names the first one not
        // found.
        val icon = ViewBindings.findChildViewById(view, id) as ImageView?
        if (icon != null) {
            id = R.id.tv_pk_ranking_reward_gift_des
            val label = ViewBindings.findChildViewById(view, id) as MarqueeTextView?
            if (label != null) {
                return LinearLabelBinding(view as LinearLayout, icon, label)
            }
        }
        // Reached when either the icon or the label lookup returns null.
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
        // Example: rewardType "1", name "Coins" and number "5" give "Coins*5" formatted with
        // text_format_day.
        if(bean?.rewardType =="1") {//为天数
            binding.labelText.text = String.format(getStringRes(R.string.text_format_day), bean.rewardName + "*" + (bean.rewardNumber))
        }else{
            // Covers other types and a null bean. Null values appear as the text "null" through
            // string concatenation.
            binding.labelText.text =  bean?.rewardName+"*"+(bean?.rewardNumber)
        }
    }
}
