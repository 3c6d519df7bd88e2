/*
 * Fills a row that holds two rewards. The bean passed to bind goes to iconTwo and textTwo, and the
 * bean's pairedReward goes to iconOne and textOne. createBinding inflates
 * module_main_pk_reward_list_pair and resolves four child views in a fixed order, then builds an
 * InfoRowBinding from them. If any view is missing, it throws naming that view. Both labels come
 * from the companion buildDescription, so both sides follow the same name "*" number and
 * day-format rule, and null input becomes empty text.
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
import app.ui.binding.InfoRowBinding
import androidx.viewbinding.ViewBindings

/**
 * PK榜奖励布局（一排两个奖励）。
 *
 * 参数：
 * @param parent 列表。
 * @param viewType viewType。
 *
 * 返回值：
 * 构造对象。
 */
class PairPkRewardViewHolder(parent: ViewGroup, viewType: Int) : BasePkRewardViewHolder<InfoRowBinding>(parent, viewType) {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): InfoRowBinding {
        val view = inflater.inflate(R.layout.module_main_pk_reward_list_pair, parent, false)
        // id 记录当前查找的控件，缺失时用于报错
        var id = R.id.iv_pk_ranking_reward_gift_pair_end
        // Lookup order is end icon, start icon, end text, start text. id is updated before each
        // lookup, so the exception names the first view that is missing.
        val iconEnd = ViewBindings.findChildViewById(view, id) as ImageView?
        if (iconEnd != null) {
            id = R.id.iv_pk_ranking_reward_gift_pair_start
            val iconStart = ViewBindings.findChildViewById(view, id) as ImageView?
            if (iconStart != null) {
                id = R.id.tv_pk_ranking_reward_gift_des_pair_end
                val textEnd = ViewBindings.findChildViewById(view, id) as MarqueeTextView?
                if (textEnd != null) {
                    id = R.id.tv_pk_ranking_reward_gift_des_pair_start
                    val textStart = ViewBindings.findChildViewById(view, id) as MarqueeTextView?
                    if (textStart != null) {
                        // The views are passed to InfoRowBinding in the same end, start, end,
                        // start order they were found.
                        return InfoRowBinding(view as LinearLayout, iconEnd, iconStart, textEnd, textStart)
                    }
                }
            }
        }
        // Reached as soon as any of the four lookups returns null.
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
        binding.iconTwo.loadImage(bean?.rewardIcon)
        binding.textTwo.text = buildDescription(bean)

        // pairBean is null when bean is null or has no pairedReward. In that case buildDescription
        // returns just "*" for the second label.
        val pairBean = bean?.pairedReward
        binding.iconOne.loadImage(pairBean?.rewardIcon)
        binding.textOne.text = buildDescription(pairBean)
    }

    companion object {
        /**
         * 构建奖励文案。
         *
         * 参数：
         * @param bean 奖励数据。
         *
         * 返回值：
         * 奖励文案。
         */
        fun buildDescription(bean: PkRewardFactory.PkRewardBean?): String {
            // orEmpty turns a null bean or field into "", so a missing name or number leaves that
            // side of the "*" blank.
            val name = bean?.rewardName.orEmpty()
            val count = bean?.rewardNumber.orEmpty()
            val base = name + "*" + count
            // Example: name "Gold", number "3" and type "1" give base "Gold*3" formatted with
            // text_format_day. With any other type the result is plain "Gold*3".
            return if (bean?.rewardType == "1") {
                String.format(getStringRes(R.string.text_format_day), base)
            } else {
                base
            }
        }
    }
}
