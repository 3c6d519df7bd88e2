/*
 * Binds the rows of a lucky-bag result list, one per LuckBagReceiveResultItem. inflateBinding
 * looks up the five required child views and builds the binding, failing with the name of the
 * first missing one. convert fills the formatted user ID, the name and the avatar, then chooses
 * one of two reward layouts: a "GOLD" item shows its number beside a built-in gold icon, and any
 * other type shows gift name and count beside the bag icon loaded from its URL.
 */
package com.lantaren.ui.adapter.lucky_bag

import androidx.viewbinding.ViewBinding
import databinding.VoiceroomItemLuckBagResultBinding
import app.model.LuckBagReceiveResultItem
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.resolveUrl as asRemoteImageUrl
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadImage as loadImageOrNull
import com.example.common.utils.loadResourceImageNullable
import com.example.common.widget.MarqueeTextView
import com.netease.nimlib.m.ScreenHelpers
import androidx.viewbinding.ViewBindings

class LuckBagResultAdapter :
    BaseBindingAdapter<LuckBagReceiveResultItem, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_item_luck_bag_result, parent, false)
        // 记录当前查找的控件 ID，缺失时用于报错
        var missingId = R.id.iv_luck_bag_result_item_avatar
        val avatar = ViewBindings.findChildViewById(view, R.id.iv_luck_bag_result_item_avatar) as ImageView?
        if (avatar != null) {
            missingId = R.id.iv_luck_bag_result_item_icon
            val icon = ViewBindings.findChildViewById(view, R.id.iv_luck_bag_result_item_icon) as ImageView?
            if (icon != null) {
                missingId = R.id.tv_luck_bag_result_item_des
                val des = ViewBindings.findChildViewById(view, R.id.tv_luck_bag_result_item_des) as MarqueeTextView?
                if (des != null) {
                    missingId = R.id.tv_luck_bag_result_item_id
                    val userId = ViewBindings.findChildViewById(view, R.id.tv_luck_bag_result_item_id) as TextView?
                    if (userId != null) {
                        missingId = R.id.tv_luck_bag_result_item_nike
                        val nike = ViewBindings.findChildViewById(view, R.id.tv_luck_bag_result_item_nike) as MarqueeTextView?
                        if (nike != null) {
                            // The root is cast to ConstraintLayout, so another root type fails
                            // with a ClassCastException here.
                            return VoiceroomItemLuckBagResultBinding(
                                view as ConstraintLayout, avatar, icon, des, userId, nike
                            )
                        }
                    }
                }
            }
        }
        // Only reached when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(
        holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>,
        item: LuckBagReceiveResultItem?
    ) {
        val h = holder as ViewBindingHolder
        // A null item is not returned early: every read uses a safe call, so a null item binds
        // nulls throughout and takes the non-gold branch.
        val data = item as LuckBagReceiveResultItem?
        val itemView = h.binding as VoiceroomItemLuckBagResultBinding

        // 按 ID 格式显示用户 ID
        val idFormat = getStringRes(R.string.lantaren_text_id_format)
        // The single user ID is passed together with the lantaren_text_id_format string and the
        // target TextView.
        ScreenHelpers.setFormattedText(arrayOf<Any?>(data?.userId), 1, idFormat, itemView.tvLuckBagResultItemId)
        itemView.tvLuckBagResultItemDes.text = data?.name
        // The avatar string goes through asRemoteImageUrl before the circular load.
        itemView.ivLuckBagResultItemAvatar.loadCircleImageWithDefault(data?.avatar.asRemoteImageUrl())
        // The comparison is exact and case-sensitive; a null item or null type counts as not gold.
        val isGold = data?.type == "GOLD"
        val rightIconRes = itemView.ivLuckBagResultItemIcon
        if (isGold) {
            itemView.tvLuckBagResultItemNike.text = data?.number
            // Gold rows use the bundled gold icon, not the item's luckBagIcon.
            rightIconRes.loadResourceImageNullable(R.mipmap.icon_base_gold)
        } else {
            // For giftName "Rose" and number "3" the text reads "Rose*3".
            itemView.tvLuckBagResultItemNike.text = data?.giftName + "*" + data?.number
            rightIconRes.loadImageOrNull(data?.luckBagIcon)
        }
    }
}
