/*
 * Lists coin merchants, casting each item to list and binding it to a CoinMerchantListItemBinding
 * row. inflateBinding looks up each required child view in order and throws, naming the first one
 * missing. convert fills the avatar, name, display ID, crystal-level badge and online marker. It
 * then attaches new NorriNoClickListener instances to the whole row and to the button view. The
 * adapter hands itself to each listener, and its callbacks and lastClickTime are shared by every
 * row.
 */
package com.lantaren.ui.adapter.norrino

import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.norrino.ui.NorriNoClickListener
import databinding.CoinMerchantListItemBinding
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
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.list
import androidx.viewbinding.ViewBindings

/**
 * Description: 币商的列表
 *
 */
class NorriNoListAdapter : BaseBindingAdapter<Any?, ViewBinding>() {
    /**
     * These callbacks take an Int and a list item and are null by default. This class never
     * invokes them directly and only passes itself to the click listeners.
     */
    var onItemClick: ((Int, list) -> Unit)? = null
    var onActionClick: ((Int, list) -> Unit)? = null

    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ViewBinding {
        val binding = inflater.inflate(R.layout.item_coin_merchant_list, parent, false)
        // 逐个查找子 View，缺失时记录对应的 ID 用于报错
        var missingId = R.id.iv_avatar
        // Local names don't follow the IDs: tv_button becomes nameText, tv_cute_id becomes the
        // badge ImageView, tv_nickname becomes titleText, tv_online_status becomes levelText and
        // tv_user_id becomes infoText. convert uses the local names.
        val avatarImage = ViewBindings.findChildViewById(binding, R.id.iv_avatar) as ImageView?
        if (avatarImage != null) {
            missingId = R.id.tv_button
            val nameText = ViewBindings.findChildViewById(binding, R.id.tv_button) as TextView?
            if (nameText != null) {
                missingId = R.id.tv_cute_id
                val badgeImage = ViewBindings.findChildViewById(binding, R.id.tv_cute_id) as ImageView?
                if (badgeImage != null) {
                    missingId = R.id.tv_nickname
                    val titleText = ViewBindings.findChildViewById(binding, R.id.tv_nickname) as MarqueeTextView?
                    if (titleText != null) {
                        missingId = R.id.tv_online_status
                        val levelText = ViewBindings.findChildViewById(binding, R.id.tv_online_status) as TextView?
                        if (levelText != null) {
                            missingId = R.id.tv_user_id
                            val infoText = ViewBindings.findChildViewById(binding, R.id.tv_user_id) as TextView?
                            if (infoText != null) {
                                missingId = R.id.lantarenConstraintlayout2
                                // lantarenConstraintlayout2 must exist, but the binding keeps no
                                // reference to it.
                                if (ViewBindings.findChildViewById(binding, R.id.lantarenConstraintlayout2) as ConstraintLayout? != null) {
                                    return CoinMerchantListItemBinding(
                                        avatarImage,
                                        badgeImage,
                                        nameText,
                                        levelText,
                                        infoText,
                                        binding as ConstraintLayout,
                                        titleText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = binding.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: Any?) {
        // Every item must be a list, because any other value, null included, makes this cast
        // throw.
        item as list
        val viewBinding = (holder as ViewBindingHolder<CoinMerchantListItemBinding>).binding
        // --- 1. 加载头像 ---
        viewBinding.avatarImage.loadCircleImageWithDefault(item.avatar)
        // A null userName shows as empty text, which also clears the name left by a recycled row.
        viewBinding.titleText.text = item.userName.orEmpty()
        // 逻辑：优先显示靓号(cuteId)，如果没有则显示普通ID
        val displayId = item.cuteId ?: item.userId
        val str_id = getStringRes(R.string.lantaren_text_id_format)
        // For example, with cuteId null and userId 1001, the value 1001 is formatted into
        // lantaren_text_id_format.
        viewBinding.infoText.text = String.format(str_id, displayId)
        // A missing or non-numeric crystalLevel becomes 0, which is outside 1..6, so the badge image
        // stays cleared.
        val crystalLevel = item.crystalLevel?.toIntOrNull() ?: 0
        // The drawable is cleared first, so a recycled row whose new level is outside 1..6 shows
        // no leftover badge.
        viewBinding.badgeImage.setImageDrawable(null)
        if (crystalLevel in 1..6) {
            // Level 3 picks ic_crystal_level3. Within 1..6 the else branch is not reached.
            val rankId = when (crystalLevel) {
                1 -> R.mipmap.ic_crystal_level1
                2 -> R.mipmap.ic_crystal_level2
                3 -> R.mipmap.ic_crystal_level3
                4 -> R.mipmap.ic_crystal_level4
                5 -> R.mipmap.ic_crystal_level5
                6 -> R.mipmap.ic_crystal_level6
                else -> 0
            }
            if (rankId != 0) {
                viewBinding.badgeImage.setImageResource(rankId)
            }
        }
        // The == true check treats both false and null as offline and hides the marker. The
        // background is set only when the marker is shown.
        if (item.online == true) {
            viewBinding.levelText.setBackgroundResource(R.drawable.icon_online_default)
            viewBinding.levelText.visibility = View.VISIBLE
        } else {
            viewBinding.levelText.visibility = View.GONE
        }
        // --- 5. 点击事件 ---
        viewBinding.rootView.setOnClickListener(NorriNoClickListener(this, holder, item, 0))
        viewBinding.nameText.setOnClickListener(
            NorriNoClickListener(
                this,
                holder,
                item,
                1
            )
        )
    }


    /**
     * This field lives on the adapter, not on a holder, so one value is shared by all rows.
     */
    var lastClickTime = 0L
}
