/*
 * Binds one coin-recharge package row. It shows the coin amount and a combined bonus label, picks
 * a coin icon by the row's position, and highlights recommended packages. Every visibility and
 * selection is set in both branches, because recycled holders keep whatever state the previous
 * item left.
 */
package com.selrevik.module_main.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.module_net.response.PriceListBean
import java.util.Locale
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * 金币充值
 */
class RechargePriceAdapter :
    BaseQuickAdapter<PriceListBean, RecyclerViewHolder<*>>(R.layout.module_mine_recharge_price_item) {
    override fun convert(holder: RecyclerViewHolder<*>, item: PriceListBean) {

        val tvGold = holder.getView<TextView>(R.id.tvGold)
        val tvGoldBound = holder.getView<TextView>(R.id.tvGoldBound)
        val tvTag = holder.getView<TextView>(R.id.tvTag)

        val viewBg = holder.getView<View>(R.id.viewBg)
        val imgGold = holder.getView<ImageView>(R.id.imgGold)

        tvGold.text = item.gold.toString()
        // The label appears if either bonus is positive and shows their sum. For example, bonus 10
        // and firstGoldBonus 5 give "+15".
        if (item.bonus > 0 || item.firstGoldBonus > 0) {
            tvGoldBound.visibility = View.VISIBLE
            tvGoldBound.text = String.format(Locale.CHINA, "+%s", item.bonus + item.firstGoldBonus)
        } else {
            tvGoldBound.visibility = View.GONE
        }

        // The icon depends on the row position, not on the item. Positions 0–4 get icons 1–5, and
        // every later position shares icon 6, so reordering the data changes which package gets
        // which icon.
        when (holder.layoutPosition) {
            0 -> {
                imgGold.setImageResource(R.mipmap.icon_gold_1)
            }

            1 -> {
                imgGold.setImageResource(R.mipmap.icon_gold_2)
            }

            2 -> {
                imgGold.setImageResource(R.mipmap.icon_gold_3)
            }

            3 -> {
                imgGold.setImageResource(R.mipmap.icon_gold_4)
            }

            4 -> {
                imgGold.setImageResource(R.mipmap.icon_gold_5)
            }

            else -> {
                imgGold.setImageResource(R.mipmap.icon_gold_6)
            }
        }

        // Only 0 counts as not recommended; any other value selects the background and shows the
        // recommend tag.
        if (item.recommended == 0) {
            viewBg.isSelected = false
            tvTag.visibility = View.GONE
        } else {
            viewBg.isSelected = true
            tvTag.visibility = View.VISIBLE
            tvTag.text =getStringRes(R.string.text_price_tag_recommend)
        }

    }


}
