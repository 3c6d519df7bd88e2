/*
 * Shows lucky-pool jackpot winners as list rows, one LuckyPoolJackpotBean per row. inflateBinding
 * inflates the row layout and gathers its views into a LuckyPoolJackpotItemBinding, and throws if
 * a required view is absent. convert then fills the nickname, a percent badge image, a formatted
 * coin count and a circular avatar. On every non-null bind, each of these views is written again,
 * so recycled rows don't keep old values.
 */
package com.lantaren.ui.adapter.giftDialog

import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import databinding.LuckyPoolJackpotItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadCircleImageWithSize
import com.example.common.widget.MarqueeTextView
import com.lantaren.bean.LuckyPoolJackpotBean
import com.lantaren.utils.GiftRebateUtils
import androidx.viewbinding.ViewBindings

class LuckyPoolJackpotAdapter : BaseBindingAdapter<LuckyPoolJackpotBean, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater,
    ): ViewBinding {
        val binding = inflater.inflate(R.layout.lantaren_item_lucky_pool_jackpot, parent, false)
        // 逐个查找子 View，缺失时记录对应的 ID 用于报错
        var missingId = R.id.iv_agency_data_lucky_gift_icon
        // The gift icon is only checked for presence and is not passed into the binding.
        if (ViewBindings.findChildViewById(binding, R.id.iv_agency_data_lucky_gift_icon) as ImageView? != null) {
            missingId = R.id.iv_item_lucky_pool_jackpot_avatar
            val avatarImage = ViewBindings.findChildViewById(binding, R.id.iv_item_lucky_pool_jackpot_avatar) as ImageView?
            if (avatarImage != null) {
                missingId = R.id.iv_item_lucky_pool_jackpot_multiplier
                val multiplierImage =
                    ViewBindings.findChildViewById(binding, R.id.iv_item_lucky_pool_jackpot_multiplier) as ImageView?
                if (multiplierImage != null) {
                    missingId = R.id.tv_item_lucky_pool_jackpot_coin
                    val coinText = ViewBindings.findChildViewById(binding, R.id.tv_item_lucky_pool_jackpot_coin) as TextView?
                    if (coinText != null) {
                        missingId = R.id.tv_item_lucky_pool_jackpot_nick
                        val nameText =
                            ViewBindings.findChildViewById(binding, R.id.tv_item_lucky_pool_jackpot_nick) as MarqueeTextView?
                        if (nameText != null) {
                            // The constructor takes its arguments as avatar, multiplier, coin,
                            // root and nickname, which is not the order of the lookups.
                            return LuckyPoolJackpotItemBinding(
                                avatarImage,
                                multiplierImage,
                                coinText,
                                binding as ConstraintLayout,
                                nameText
                            )
                        }
                    }
                }
            }
        }
        val resourceName = binding.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LuckyPoolJackpotBean?) {
        item as LuckyPoolJackpotBean?
        if (item == null) return
        val binding =
            (holder as ViewBindingHolder<LuckyPoolJackpotItemBinding>).binding
        binding.nameText.text = item.nick

        // Only the digits of the percent text are kept. "20%" gives 20 and the 20 percent badge,
        // "12.5%" gives 125 and no badge, and text with no digits falls back to jackpotTier.
        val trimNumber = item.jackpotRewardPercent.filter { it.isDigit() }.toIntOrNull()
            ?: item.jackpotTier
        // Only 10, 20 and 50 have badge images, and any other value gives null, which hides the
        // image.
        val percentImageRes = when (trimNumber) {
            10 -> R.mipmap.bg_item_luck_pool_text_percent_10
            20 -> R.mipmap.bg_item_luck_pool_text_percent_20
            50 -> R.mipmap.bg_item_luck_pool_text_percent_50
            else -> null
        }
        binding.multiplierImage.run {
            // Visibility is set in both branches, so a recycled row that showed a badge hides it
            // when the new value has none.
            if (percentImageRes == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setImageResource(percentImageRes)
            }

        }

        val value = item.coin.toLong()
        binding.coinText.text = GiftRebateUtils.formatCount(value)
        // The same pixel size from sw_48dp is used as both width and height of the circular
        // avatar.
        val avatarSize =
            binding.avatarImage.resources.getDimensionPixelSize(R.dimen.sw_48dp)
        binding.avatarImage.loadCircleImageWithSize(
            item.avatar,
            avatarSize,
            avatarSize
        )
    }
}
