/*
 * Binds PK contribution ranking rows: inflateBinding resolves the item layout into a
 * LantaRenMedalItemBinding, and convert fills one row from a PkDevoteRankListResponse. The rank
 * shown is not read from the item but derived from the row's layout position, so the list must
 * already be in rank order. Rows of users marked as mystery get a fixed name, a larger divider
 * margin and different visibility for the medal and gender views. Other rows show the name, gender
 * state and medal lists.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.LantaRenMedalItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.AppUtils as NumberUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.resolveUrl
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.LantaRenUserMedalView
import com.net.retrofit.bean.PkDevoteRankListResponse
import androidx.viewbinding.ViewBindings

class LantaRenPkRankingAdapter : BaseBindingAdapter<PkDevoteRankListResponse, ViewBinding>() {
    
    /**
     * Each required child is looked up by id; a missing one throws a NullPointerException naming
     * its resource, and the root must be a ConstraintLayout.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): LantaRenMedalItemBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_pk_ranking, parent, false)

        // 缺少必需子视图时按资源名报错
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imgSex = ViewBindings.findChildViewById(view, R.id.imgSex) as ImageView? ?: missingView(R.id.imgSex)
        val ivPkAvatar = ViewBindings.findChildViewById(view, R.id.iv_pk_avatar) as ImageView? ?: missingView(R.id.iv_pk_avatar)
        val ivPkRanking = ViewBindings.findChildViewById(view, R.id.iv_pk_ranking) as ImageView? ?: missingView(R.id.iv_pk_ranking)
        val medal1 = ViewBindings.findChildViewById(view, R.id.pk_ranking_info_medal1) as LantaRenUserMedalView?
            ?: missingView(R.id.pk_ranking_info_medal1)
        val medal2 = ViewBindings.findChildViewById(view, R.id.pk_ranking_info_medal2) as LantaRenUserMedalView?
            ?: missingView(R.id.pk_ranking_info_medal2)
        val tvPkNike = ViewBindings.findChildViewById(view, R.id.tv_pk_nike) as MarqueeTextView? ?: missingView(R.id.tv_pk_nike)
        val tvPkRanking = ViewBindings.findChildViewById(view, R.id.tv_pk_ranking) as TextView? ?: missingView(R.id.tv_pk_ranking)
        val tvPkValue = ViewBindings.findChildViewById(view, R.id.tv_pk_value) as TextView? ?: missingView(R.id.tv_pk_value)
        val viewInterval = ViewBindings.findChildViewById(view, R.id.view_interval) as View? ?: missingView(R.id.view_interval)

        // Arguments are positional and follow the LantaRenMedalItemBinding constructor order.
        return LantaRenMedalItemBinding(
            view as ConstraintLayout, imgSex, ivPkAvatar, ivPkRanking, medal1, medal2,
            tvPkNike, tvPkRanking, tvPkValue, viewInterval
        )
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: PkDevoteRankListResponse?) {
        val info = item as PkDevoteRankListResponse?
        val ranking = helper.layoutPosition + 1
        val binding = helper.binding as LantaRenMedalItemBinding

        binding.apply {
            // 设置排名图标或数字
            ViewUtils.setGone(binding.icon, ranking <= 3)
            ViewUtils.setGone(binding.levelText, ranking >= 4)
            
            if (ranking <= 3) {
                // Ranks 1 to 3 each map to their own icon; e.g. position 1 gives rank 2 and
                // icon_pk_ranking_2.
                val iconRes = when (ranking) {
                    1 -> R.mipmap.icon_pk_ranking_1
                    2 -> R.mipmap.icon_pk_ranking_2
                    3 -> R.mipmap.icon_pk_ranking_3
                    else -> 0
                }
                binding.icon.setImageResource(iconRes)
            } else {
                // e.g. position 9 shows the text 10.
                binding.levelText.text = ranking.toString()
            }
            
            // 加载头像
            val avatarUrl = info?.avatar.resolveUrl()
            ViewUtils.getConfigColor(56)
            ViewUtils.getConfigColor(56)
            binding.frame.loadCircleImageWithDefault(avatarUrl)
            // value arrives as a string and is shown formatted only if it parses as a Long, so
            // null, blank, decimal or out-of-range values leave the text empty.
            binding.tagText.text = info?.value?.toLongOrNull()?.let { NumberUtils.formatCount(it) } ?: ""
            
            // 处理神秘用户
            val isMysteryMan = "YES" == info?.mysticState
            // The chosen size is applied as the divider's top margin: sw_20dp for mystery rows,
            // sw_12dp otherwise.
            val marginBottomDim = root.resources.getDimensionPixelSize(
                if (isMysteryMan) R.dimen.sw_20dp else R.dimen.sw_12dp
            )
            
            binding.divider.let {
                // Requires the divider's parent to supply MarginLayoutParams; the params are
                // assigned back so the view requests a new layout with the changed margin.
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = marginBottomDim
                it.layoutParams = layoutParams
            }
            
            // Mystery rows pass false for both medal views and the view bound as avatar, the
            // opposite of the branch below, and show a fixed string instead of the name.
            if (isMysteryMan) {
                binding.apply {
                    ViewUtils.setGone(secondMedal, false)
                    ViewUtils.setGone(firstMedal, false)
                    ViewUtils.setGone(avatar, false)
                    nameMarquee.text = getStringRes(R.string.lantaren_text_mystery_man)
                }
            } else {
                // Non-mystery rows pass true for the first medal view and the avatar view and show
                // the item's own name.
                binding.apply {
                    ViewUtils.setGone(firstMedal, true)
                    nameMarquee.text = info?.name
                    ViewUtils.setGone(avatar, true)
                    avatar.let {
                        // The view bound as avatar carries the gender through its selected state,
                        // which is true only for "M".
                        it.isSelected = info?.gender == "M"
                        info?.vipIconList?.let { list -> firstMedal.showMedalsWithPadding(list, 20f, null) }
                    }
                    
                    // The second medal view follows whether medalIconList has entries, and it is
                    // drawn at 20f with no extra argument.
                    val isNotEmpty = !info?.medalIconList.isNullOrEmpty()
                    ViewUtils.setGone(binding.secondMedal, isNotEmpty)
                    info?.medalIconList?.let {
                        binding.secondMedal.showMedalsWithPadding(it, 20f, null)
                    }
                }
            }
        }
    }
}
