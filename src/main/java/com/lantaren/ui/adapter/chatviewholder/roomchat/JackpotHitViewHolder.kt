/*
 * Renders a jackpot-hit chat entry: sender nickname, reward amount, a fixed description and prize
 * title, and the jackpot tier as "n%" (empty when absent). The init block adjusts the layout once
 * per holder, and bindData fills the views for each message. Every access casts the base binding
 * to RewardMsgBinding, so createBinding must keep inflating that type.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotHitAttachment
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder
import app.lantaren.binding.RewardMsgBinding
import java.math.RoundingMode

class JackpotHitViewHolder(
    parent: ViewGroup,
    viewType: Int
) : BaseLantaRenViewHolder<ViewBinding, Any?>(parent, viewType) {
    init {
        // The safe cast applies the 66dp end margin only when spaceEnd sits in a ConstraintLayout;
        // otherwise its layout stays as inflated.
        val params = (binding as RewardMsgBinding).spaceEnd.layoutParams as? ConstraintLayout.LayoutParams
        if (params != null) {
            params.marginEnd = ScreenUtil.dpToPx(66f)
            (binding as RewardMsgBinding).spaceEnd.layoutParams = params
        }
        (binding as RewardMsgBinding).luckyGiftText.run {
            maxWidth = ScreenUtil.dpToPx(140f)
            ellipsize = null // 不使用省略号
            isSingleLine = true // 单行显示
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        }
        (binding as RewardMsgBinding).coinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Any parent other than a FrameLayout makes this cast throw ClassCastException when the
        // holder is built.
        return RewardMsgBinding.inflate(inflater, parent as FrameLayout)
    }

    override fun bindData(data: Any?) {
        val msg = data as LuckyTreasureJackpotHitAttachment.LuckyTreasureJackpotHitData?
        val originalText = msg?.sendUserNickname
        (binding as RewardMsgBinding).nicknameText.text = originalText
        val coinNum = msg?.rewardGold
        // Values with a K, M or B suffix are shown as returned; anything else is re-parsed and
        // truncated, not rounded, to two decimals with trailing zeros removed. For example,
        // "12.349" gives "12.34", "5.00" gives "5", and "100" stays "100" because toPlainString
        // avoids "1E+2". A null or non-numeric rewardGold keeps the compact string.
        val formatNum =CommonUtils.formatCompactNumber(coinNum).let { s ->
            if (s.endsWith("K") || s.endsWith("M") || s.endsWith("B")) s
            else coinNum?.toBigDecimalOrNull()
                ?.setScale(2, RoundingMode.DOWN)
                ?.stripTrailingZeros()
                ?.toPlainString()
                ?: s
        }
        (binding as RewardMsgBinding).coinText.text = formatNum

        (binding as RewardMsgBinding).luckyGiftText.text =
            Html.fromHtml(getStringRes(R.string.lantaren_lucky_treasure_coin_desc))

        (binding as RewardMsgBinding).timesNum.text =getStringRes( R.string.title_jackpot_prize)
        // The title must fit in 35dp. It is measured at 14 and shrunk in proportion if wider,
        // never below 8. At a 70px limit, a 100px width gives 9.8, and a 200px width gives 4.9,
        // raised to 8.
        val maxWidth = ScreenUtil.dpToPx(35f)
        // 初始缩放逻辑
        (binding as RewardMsgBinding).timesNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        // The size is reset to 14 just above so that a recycled holder's earlier shrink does not
        // skew this pixel measurement.
        val textWidth = (binding as RewardMsgBinding).timesNum.paint.measureText((binding as RewardMsgBinding).timesNum.text.toString())
        if (textWidth > maxWidth) {
            val scale = 14f * maxWidth / textWidth
            val adjustedSp = if (scale < 8f) 8f else scale // 强制使用 8f 作为最小值
            (binding as RewardMsgBinding).timesNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, adjustedSp)
        }
        (binding as RewardMsgBinding).timesLabel.text =  msg?.jackpotTier?.toInt()?.let {
            "$it%"
        } ?: ""
    }
}
