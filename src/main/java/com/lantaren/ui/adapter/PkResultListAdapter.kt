/*
 * Shows a ranked list of DevoteRank entries as rows with an avatar, a name, a gold amount and
 * extra decoration for the first three rows. inflateBinding builds a BannerItemBinding by hand
 * from the item layout, convert fills it for each position, and onViewRecycled clears the avatar
 * and its foreground when a row is reused. The decoration depends on the row's layout position,
 * not on any field of the entry, so the order of the data sets which row gets which medal. A null
 * entry is drawn as an empty slot with a placeholder icon.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ViewUtils
import com.example.common.utils.clearImage
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.resolveUrl
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.DevoteRank
import app.lantaren.binding.BannerItemBinding
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class PkResultListAdapter : BaseBindingAdapter<DevoteRank, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater,
    ): ViewBinding {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(R.layout.lantaren_item_pk_result_list, parent, false)
        // Looks up each required child view; the id of the first missing one is reported.
        var missingId = R.id.iv_pk_result_avatar
        val avatar = ViewBindings.findChildViewById(view, R.id.iv_pk_result_avatar) as ImageView?
        if (avatar != null) {
            missingId = R.id.iv_top_ranking
            val topRanking = ViewBindings.findChildViewById(view, R.id.iv_top_ranking) as ImageView?
            if (topRanking != null) {
                missingId = R.id.llGlod1Bg
                val goldLayout = ViewBindings.findChildViewById(view, R.id.llGlod1Bg) as LinearLayout?
                if (goldLayout != null) {
                    missingId = R.id.mtvGlod1
                    val goldText = ViewBindings.findChildViewById(view, R.id.mtvGlod1) as MarqueeTextView?
                    if (goldText != null) {
                        missingId = R.id.tv_pk_result_nike
                        val nameText = ViewBindings.findChildViewById(view, R.id.tv_pk_result_nike) as MarqueeTextView?
                        if (nameText != null) {
                            // The binding is built only when all five children were found, and the
                            // root must be a ConstraintLayout or the cast throws.
                            return BannerItemBinding(
                                view as ConstraintLayout,
                                avatar,
                                topRanking,
                                goldLayout,
                                goldText,
                                nameText
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the error names
        // the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(
        helper: ViewBindingHolder<ViewBinding>,
        reward: DevoteRank?,
    ) {
        // This cast holds because inflateBinding only ever returns a BannerItemBinding.
        val binding = helper.binding as BannerItemBinding
        // An empty slot resets every piece of state that a previous entry may have left on this
        // recycled row: the image, the name, the gold area, the medal foreground and the overlay.
        if (reward == null) {
            binding.coverImageView.setImageResource(R.mipmap.icon_pk_result_no_people)
            binding.titleText.text = ""
            ViewUtils.setGone(binding.topAreaLayout, false)
            binding.coverImageView.foreground = null
            ViewUtils.setGone(binding.overlayImageView, false)
            return
        }
        val iconUrl = resolveUrl(reward.avatar)
        val placdeimg = ViewUtils.getConfigColor(
            56
        )
        val errorimg = ViewUtils.getConfigColor(56)
        binding.coverImageView.loadCircleImageWithDefault(iconUrl)
        // When mysticState is exactly "YES", the real name is replaced by the mystery-man string.
        val name = if ("YES" == reward.mysticState) {
            getStringRes(R.string.lantaren_text_mystery_man)
        } else {
            reward.name
        }
        binding.titleText.text = name
        // When rewardGold is null, empty or exactly "0", the gold area gets the same
        // setGone(false) call as the empty slot; for example "120" instead gets true and shows
        // "120".
        if (reward.rewardGold == null || reward.rewardGold?.length!! <= 0 || "0" == reward.rewardGold) {
            ViewUtils.setGone(binding.topAreaLayout, false)
        } else {
            ViewUtils.setGone(binding.topAreaLayout, true)
            binding.messageText.text = reward.rewardGold
        }
        // The overlay is switched on for every entry here, then switched off again in the else
        // branch for rows past the third.
        ViewUtils.setGone(binding.overlayImageView, true)
        // Layout positions 0, 1 and 2 each get their own avatar frame, gold background and top
        // badge.
        when (helper.layoutPosition) {
            0 -> {
                binding.coverImageView.foreground = BaseApplication.mContext.getDrawable(R.mipmap.lantaren_pk_result_1)
                binding.topAreaLayout.setBackgroundResource(R.mipmap.icon_gold_bg_1)
                binding.overlayImageView.setImageResource(R.mipmap.vr_pk_top_1)
            }

            1 -> {
                binding.coverImageView.foreground = BaseApplication.mContext.getDrawable(R.mipmap.lantaren_pk_result_2)
                binding.topAreaLayout.setBackgroundResource(R.mipmap.icon_gold_bg_2)
                binding.overlayImageView.setImageResource(R.mipmap.vr_pk_top_2)
            }

            2 -> {
                binding.coverImageView.foreground = BaseApplication.mContext.getDrawable(R.mipmap.lantaren_pk_result_3)
                binding.topAreaLayout.setBackgroundResource(R.mipmap.icon_gold_bg_3)
                binding.overlayImageView.setImageResource(R.mipmap.vr_pk_top_3)
            }

            else -> {
                // Rows from position 3 on must drop the foreground, because a recycled holder may
                // still carry a top-three frame.
                binding.coverImageView.foreground = null
                ViewUtils.setGone(binding.overlayImageView, false)
            }
        }
    }

    /**
     * The avatar load and the foreground are both cleared before the holder goes back to the pool,
     * so a reused row starts without the old images.
     */
    override fun onViewRecycled(holder: ViewBindingHolder<ViewBinding>) {
        val binding = holder.binding as BannerItemBinding
        val coverImage: ImageView = binding.coverImageView
        coverImage.clearImage()
        binding.coverImageView.setForeground(null)
        super.onViewRecycled(holder)
    }
}
