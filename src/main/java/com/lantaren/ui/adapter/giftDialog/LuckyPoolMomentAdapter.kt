/*
 * Binds one row of a lucky-pool ranking list: inflateBinding builds a UserMedalItemBinding from
 * the row layout, and convert fills it from a LuckyPoolMomentBean. The row's position in the list
 * sets its background, the colour of the reward text and whether a rank number shows, all read
 * from layoutPosition. The bean's hidden-ranking switch, together with whether the row is the
 * viewer's own, decides if name, ID and avatar are replaced by a mysterious placeholder. Country
 * flag, gender icon, reward amount and medals are filled apart from that switch.
 */
package com.lantaren.ui.adapter.giftDialog

import androidx.viewbinding.ViewBinding
import app.lantaren.binding.UserMedalItemBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadCircleImageWithSize
import com.example.common.utils.loadCircleResourceImage
import com.example.common.utils.loadRoundedResourceImage
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.LantaRenUserMedalView
import com.lantaren.bean.LuckyPoolMomentBean
import com.lantaren.utils.GiftRebateUtils
import androidx.viewbinding.ViewBindings
import java.util.Locale

class LuckyPoolMomentAdapter : BaseBindingAdapter<LuckyPoolMomentBean, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        // Inflated without attaching, so the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.lantaren_item_lucky_pool_moment, parent, false)
        // 记录当前查找的控件 ID，缺失时用于报错
        var missingId = R.id.iv_agency_data_lucky_gift_icon
        // This first view only has to exist and is not passed into the binding. Each later step
        // sets missingId before its lookup, so when the chain stops the message names the first
        // view that was not found.
        if (ViewBindings.findChildViewById(view, R.id.iv_agency_data_lucky_gift_icon) as ImageView? != null) {
            missingId = R.id.iv_item_lucky_pool_moment_avatar
            val avatar = ViewBindings.findChildViewById(view, R.id.iv_item_lucky_pool_moment_avatar) as ImageView?
            if (avatar != null) {
                missingId = R.id.iv_item_lucky_pool_moment_country
                val country = ViewBindings.findChildViewById(view, R.id.iv_item_lucky_pool_moment_country) as ImageView?
                if (country != null) {
                    missingId = R.id.iv_item_lucky_pool_moment_gender
                    val gender = ViewBindings.findChildViewById(view, R.id.iv_item_lucky_pool_moment_gender) as ImageView?
                    if (gender != null) {
                        missingId = R.id.medal_view_item_lucky_pool_moment_level
                        val medalView = ViewBindings.findChildViewById(view, R.id.medal_view_item_lucky_pool_moment_level) as LantaRenUserMedalView?
                        if (medalView != null) {
                            missingId = R.id.self_mysterious_item_lucky_pool_moment
                            val selfMysterious = ViewBindings.findChildViewById(view, R.id.self_mysterious_item_lucky_pool_moment) as ImageView?
                            if (selfMysterious != null) {
                                missingId = R.id.tv_item_lucky_pool_moment_coin
                                val coin = ViewBindings.findChildViewById(view, R.id.tv_item_lucky_pool_moment_coin) as TextView?
                                if (coin != null) {
                                    missingId = R.id.tv_item_lucky_pool_moment_id
                                    val userId = ViewBindings.findChildViewById(view, R.id.tv_item_lucky_pool_moment_id) as TextView?
                                    if (userId != null) {
                                        missingId = R.id.tv_item_lucky_pool_moment_nick
                                        val nick = ViewBindings.findChildViewById(view, R.id.tv_item_lucky_pool_moment_nick) as MarqueeTextView?
                                        if (nick != null) {
                                            missingId = R.id.tv_item_lucky_pool_moment_rank
                                            val rank = ViewBindings.findChildViewById(view, R.id.tv_item_lucky_pool_moment_rank) as TextView?
                                            if (rank != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // with another root type fails here with a
                                                // ClassCastException rather than the
                                                // NullPointerException below.
                                                return UserMedalItemBinding(
                                                    view as ConstraintLayout, avatar, selfMysterious, country,
                                                    medalView, gender, userId, coin, nick, rank
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LuckyPoolMomentBean?) {
        val h = holder as ViewBindingHolder
        // A null item returns before anything is bound, so the views keep whatever the holder
        // showed for its previous item.
        val data = item as LuckyPoolMomentBean? ?: return
        val binding = h.binding as UserMedalItemBinding
        // layoutPosition is zero-based, so 0 is first place.
        val position = h.layoutPosition

        val ctx = binding.root

        // 背景：前三名各自样式，其余使用 top4 样式
        val bgRes = when (position) {
            0 -> R.mipmap.bg_item_luck_pool_rank_item_top1
            1 -> R.mipmap.bg_item_luck_pool_rank_item_top2
            2 -> R.mipmap.bg_item_luck_pool_rank_item_top3
            else -> R.mipmap.bg_item_luck_pool_rank_item_top4
        }
        ctx.setBackgroundResource(bgRes)

        // 金币文字颜色：第一名白色
        val rankColor = when (position) {
            0 -> Color.WHITE
            else -> ctx.context.getColor(R.color.color_voice_fdcb0a)
        }
        binding.levelText.setTextColor(rankColor)

        // 名次：前三名隐藏名次文字，其余显示名次数字
        if (position in 0..2) {
            binding.descText.visibility = View.INVISIBLE
        } else {
            binding.descText.visibility = View.VISIBLE
            // For position 4 this shows "5"; the first three rows rely on their background
            // instead, and INVISIBLE keeps the text's space so rows stay aligned.
            binding.descText.text = (position + 1).toString()
        }

        // 是否以神秘人身份显示
        val needHide = data.rankingListHiddenSwitch.equals("ON", ignoreCase = true) && data.isSelf != true

        // 昵称
        binding.nicknameText.text = if (needHide) {
            ctx.context.getString(R.string.lantaren_text_mysterious)
        } else {
            data.nick
        }

        // ID
        if (data.userId.isNullOrEmpty() || needHide) {
            // INVISIBLE rather than GONE keeps the layout stable, and the text below is still set
            // on every bind whatever the visibility.
            binding.countText.visibility = View.INVISIBLE
        } else {
            binding.countText.visibility = View.VISIBLE
        }
        // A null userId gives "ID:".
        binding.countText.text = "ID:${data.userId ?: ""}"

        // 神秘人标记：隐藏开启且是自己时显示
        binding.avatarFrame.visibility = if (data.rankingListHiddenSwitch.equals("ON", ignoreCase = true) && data.isSelf == true) {
            // The marker shows only for the viewer's own row when the switch is on; for other rows
            // under that switch needHide is true instead, so the two cases never overlap.
            View.VISIBLE
        } else {
            View.GONE
        }

        // 性别图
        when (data.gender) {
            "M" -> {
                binding.icon.visibility = View.VISIBLE
                // The selected state tells "M" (true) from "F" (false) on the same view; any other
                // value, including null, hides it.
                binding.icon.isSelected = true
            }
            "F" -> {
                binding.icon.visibility = View.VISIBLE
                binding.icon.isSelected = false
            }
            else -> {
                binding.icon.visibility = View.GONE
            }
        }

        // 国旗
        if (!data.countryCode.isNullOrEmpty()) {
            binding.badge.visibility = View.VISIBLE
            val resources = ctx.context.resources
            // The locale has an empty language and the bean's code as region, and isO3Country maps
            // a two-letter region such as "US" to "USA", which becomes "usa" and the name
            // "icon_counties_rectangle_usa". runCatching turns the exception thrown for a code
            // with no three-letter form into null.
            val countryIso3 = runCatching {
                Locale("", data.countryCode!!).isO3Country
            }.getOrNull().orEmpty().ifEmpty { null }?.lowercase(Locale.ROOT)
            // getIdentifier returns 0 when no drawable has that name.
            val resId = resources.getIdentifier(
                "icon_counties_rectangle_$countryIso3",
                "drawable",
                ctx.context.packageName
            )
            if (resId != 0) {
                binding.badge.loadRoundedResourceImage(resId, 4f, FitCenter())
            } else {
                // Clearing the drawable keeps a recycled row from showing the previous item's
                // flag.
                binding.badge.setImageDrawable(null)
            }
        } else {
            binding.badge.visibility = View.GONE
        }

        // 奖励金币
        val rewardGold = data.rewardGold.toLongOrNull() ?: 0L
        // A rewardGold that does not parse as a Long, such as an empty string, counts as 0.
        binding.levelText.text = GiftRebateUtils.formatCount(rewardGold).toString()

        // 头像
        if (needHide) {
            binding.avatar.loadCircleResourceImage(R.mipmap.mysterious_avatar_placeholder)
        } else {
            // The same pixel size is used for both width and height.
            val avatarSize = binding.avatar.resources.getDimensionPixelSize(R.dimen.sw_48dp)
            binding.avatar.loadCircleImageWithSize(data.avatar, avatarSize, avatarSize)
        }

        // 勋章
        val medalUrls = mutableListOf<String>()
        data.vipLevelUrl?.let { medalUrls.add(it) }
        data.levelPicList?.let { medalUrls.addAll(it) }
        // The VIP badge URL goes first, then the level pictures in list order; if both are null an
        // empty list is passed.
        binding.medalView.showMedals(medalUrls, 16f)
    }

    companion object {
    }
}
