/*
 * Binds one recharge price entry per grid cell: the gold amount, the combined bonus, a recommended
 * tag with a selected background, and a gold image chosen by position.
 */
package com.example.common.view.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.module_net.response.PriceListBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * @description 充值弹框中的item
 */
 class RechargeAdapter :
    BaseQuickAdapter<PriceListBean, RecyclerViewHolder<*>>(R.layout.dialog_recharge_item) {

    override fun convert(helper: RecyclerViewHolder<*>, item: PriceListBean) {
        val priceBean = item
        val tvGold = helper.getView<TextView>(R.id.tvGold) //金币数量
        val tvGoldBound = helper.getView<TextView>(R.id.tvGoldBound) //额外赠送
        val tvTag = helper.getView<TextView>(R.id.tvTag) //标签
        val imgGold = helper.getView<ImageView>(R.id.imgGold) //金币图片
        val bgView = helper.getView<View>(R.id.viewBg)

        tvGold.text = priceBean.gold.toString()
        //赠送积分
        if (priceBean.bonus > 0 || priceBean.firstGoldBonus > 0) {
            tvGoldBound.visibility = View.VISIBLE
            // Both bonuses are summed before joining the string, e.g. bonus 100 and firstGoldBonus
            // 50 give "+150".
            tvGoldBound.text = "+" + ((priceBean.bonus) + (priceBean.firstGoldBonus))
        } else {
            tvGoldBound.visibility = View.GONE
        }
        //推荐
        if (priceBean.recommended == 0) {
            //不是推荐
            bgView.isSelected = false
            tvTag.visibility = View.GONE
        } else {
            //推荐
            bgView.isSelected = true
            // Any recommended value other than 0, including negatives, marks the cell: bgView
            // becomes selected and the tag is shown.
            tvTag.visibility = View.VISIBLE
            tvTag.text = getStringRes(R.string.text_price_tag_recommend)
        }

        // Positions 0 to 5 map to icons 1 to 6; position 6 onward reuses icon 6, e.g. the ninth
        // item at position 8.
        when (helper.layoutPosition) {
            0 -> imgGold.setImageResource(R.mipmap.icon_gold_1)
            1 -> imgGold.setImageResource(R.mipmap.icon_gold_2)
            2 -> imgGold.setImageResource(R.mipmap.icon_gold_3)
            3 -> imgGold.setImageResource(R.mipmap.icon_gold_4)
            4 -> imgGold.setImageResource(R.mipmap.icon_gold_5)
            5 -> imgGold.setImageResource(R.mipmap.icon_gold_6)
            else -> imgGold.setImageResource(R.mipmap.icon_gold_6)
        }
    }

}
