/*
 * Builds and fills banner carousel pages for BaseBannerAdapter. createBindingHolder inflates the
 * item layout, resolves each required child view by ID, and wraps the views in a
 * VoiceroomItemBannerBinding held by a ViewBindingHolder. onBindView reads the BannerInfo's
 * customRule and uses it to set the layout direction and to pick which ranking overlay is shown.
 * It then loads the background image and up to three ranked users' heads, avatars and nicknames.
 * Every branch loads the background the same way, with radius 8f and the same placeholder for both
 * loading and error, so only the overlay views differ between rules.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBannerAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadCircleImage as loadAvatar
import com.example.common.utils.loadCircleImage
import com.example.common.utils.loadRoundedImageWithPlaceholder
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.WeeklyStarRankView
import com.example.common.widget.playresource.PlayMp4SvgaResourceView
import databinding.VoiceroomItemBannerBinding
import androidx.viewbinding.ViewBindings
import app.model.BannerInfoResponse as BannerInfo
import androidx.viewbinding.ViewBinding

/**
 * onBindView expects the holders it receives to come from createBindingHolder; a binding of any
 * other type makes it return without touching views.
 */
class LantaRenBannerBinder : BaseBannerAdapter<BannerInfo, ViewBinding>() {

    override fun createBindingHolder(inflater: LayoutInflater, group: ViewGroup?): ViewBindingHolder<ViewBinding> {
        // attachToRoot is false, so the caller decides where the page view is attached; group may
        // be null.
        val view = inflater.inflate(R.layout.lantaren_item_banner, group, false)
        // 逐个查找子控件，缺失时记录其 ID 并抛出异常
        var missingId = R.id.banner_layout
        run lookup@{
            val bannerLayout = ViewBindings.findChildViewById(view, R.id.banner_layout) as ConstraintLayout? ?: return@lookup
            missingId = R.id.iv_anim
            // iv_anim, iv_placeholder, iv_ranking_month_bg and iv_ranking_week_bg are looked up
            // only to require that they exist; their results are discarded and never passed to the
            // binding.
            ViewBindings.findChildViewById(view, R.id.iv_anim) as PlayMp4SvgaResourceView? ?: return@lookup
            missingId = R.id.iv_placeholder
            ViewBindings.findChildViewById(view, R.id.iv_placeholder) as ImageView? ?: return@lookup
            missingId = R.id.iv_ranking_month_bg
            ViewBindings.findChildViewById(view, R.id.iv_ranking_month_bg) as ImageView? ?: return@lookup
            missingId = R.id.iv_ranking_month_user_head
            val ivRankingMonthUserHead =
                ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_head) as ImageView? ?: return@lookup
            missingId = R.id.iv_ranking_month_user_head_1
            val ivRankingMonthUserHead1 =
                ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_head_1) as ImageView? ?: return@lookup
            missingId = R.id.iv_ranking_month_user_head_2
            val ivRankingMonthUserHead2 =
                ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_head_2) as ImageView? ?: return@lookup
            missingId = R.id.iv_ranking_month_user_head_3
            val ivRankingMonthUserHead3 =
                ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_head_3) as ImageView? ?: return@lookup
            missingId = R.id.iv_ranking_month_user_picture
            val ivRankingMonthUserPicture =
                ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_picture) as ImageView? ?: return@lookup
            missingId = R.id.iv_ranking_month_user_picture_1
            val ivRankingMonthUserPicture1 =
                ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_picture_1) as ImageView? ?: return@lookup
            missingId = R.id.iv_ranking_month_user_picture_2
            val ivRankingMonthUserPicture2 =
                ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_picture_2) as ImageView? ?: return@lookup
            missingId = R.id.iv_ranking_month_user_picture_3
            val ivRankingMonthUserPicture3 =
                ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_picture_3) as ImageView? ?: return@lookup
            missingId = R.id.iv_ranking_week_bg
            ViewBindings.findChildViewById(view, R.id.iv_ranking_week_bg) as ImageView? ?: return@lookup
            missingId = R.id.iv_voice_room_banner_bg
            val ivLantaRenBannerBg =
                ViewBindings.findChildViewById(view, R.id.iv_voice_room_banner_bg) as ImageView? ?: return@lookup
            missingId = R.id.ranking_month_bg
            val rankingMonthBg =
                ViewBindings.findChildViewById(view, R.id.ranking_month_bg) as ConstraintLayout? ?: return@lookup
            missingId = R.id.ranking_week_bg
            val rankingWeekBg =
                ViewBindings.findChildViewById(view, R.id.ranking_week_bg) as ConstraintLayout? ?: return@lookup
            missingId = R.id.tv_ranking_month_user_name
            val tvRankingMonthUserName =
                ViewBindings.findChildViewById(view, R.id.tv_ranking_month_user_name) as MarqueeTextView? ?: return@lookup
            missingId = R.id.tv_ranking_month_user_name_1
            val tvRankingMonthUserName1 =
                ViewBindings.findChildViewById(view, R.id.tv_ranking_month_user_name_1) as MarqueeTextView? ?: return@lookup
            missingId = R.id.tv_ranking_month_user_name_2
            val tvRankingMonthUserName2 =
                ViewBindings.findChildViewById(view, R.id.tv_ranking_month_user_name_2) as MarqueeTextView? ?: return@lookup
            missingId = R.id.tv_ranking_month_user_name_3
            val tvRankingMonthUserName3 =
                ViewBindings.findChildViewById(view, R.id.tv_ranking_month_user_name_3) as MarqueeTextView? ?: return@lookup
            missingId = R.id.weekly_star_rank_bg
            val weeklyStarRankBg =
                ViewBindings.findChildViewById(view, R.id.weekly_star_rank_bg) as WeeklyStarRankView? ?: return@lookup
            // The root view must be a ConstraintLayout, or this cast throws. The constructor
            // arguments are positional, so swapping two views of the same type still compiles but
            // wires each view to the wrong binding field.
            val binding = VoiceroomItemBannerBinding(
                view as ConstraintLayout,
                bannerLayout, ivRankingMonthUserHead, ivRankingMonthUserHead1, ivRankingMonthUserHead2,
                ivRankingMonthUserHead3, ivRankingMonthUserPicture, ivRankingMonthUserPicture1,
                ivRankingMonthUserPicture2, ivRankingMonthUserPicture3, ivLantaRenBannerBg,
                rankingMonthBg, rankingWeekBg, tvRankingMonthUserName, tvRankingMonthUserName1,
                tvRankingMonthUserName2, tvRankingMonthUserName3, weeklyStarRankBg
            )
            // This return leaves both the run block and createBindingHolder, so the throw below is
            // reached only through return@lookup.
            return ViewBindingHolder(binding)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * A null holder, or a binding that is not VoiceroomItemBannerBinding, returns early. A null
     * data value still binds: its customRule is null, so it takes the else branch with LTR
     * direction and a null image URL.
     */
    override fun onBindView(holder: ViewBindingHolder<ViewBinding>?, data: BannerInfo?, position: Int, totalCount: Int) {
        val typedHolder = holder as ViewBindingHolder<*>?
        val bannerInfo = data as BannerInfo?
        if (typedHolder == null) return
        val binding = typedHolder.binding as VoiceroomItemBannerBinding? ?: return
        
        // 仅当为 WEEKLY_STAR_ACTIVITY_SEND_RANK 且系统语言为 RTL 时使用 RTL，其余情况均为 LTR
        val layoutDirection = if (bannerInfo?.customRule == "WEEKLY_STAR_ACTIVITY_SEND_RANK" 
            && binding.root.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            View.LAYOUT_DIRECTION_RTL
        } else {
            View.LAYOUT_DIRECTION_LTR
        }
        
        // 设置 root 和 banner_layout 的布局方向
        binding.root.layoutDirection = layoutDirection
        // Root and bannerLayout are both set on every bind, so the direction never depends on what
        // the page showed before.
        binding.bannerLayout.layoutDirection = layoutDirection
        
        val customRule = bannerInfo?.customRule
        
        // 获取控件引用
        val flRankingWeek = binding.rankingWeekBg
        val flRankingMonth = binding.rankingMonthBg
        val weeklyStarRankBg = binding.weeklyStarRankBg
        val imageView = binding.ivLantaRenBannerBg
        
        // Each branch calls setGone on all four views, so moving a page from one rule to another
        // rewrites all of their visibility. weeklyStarRankBg gets true only for the weekly star
        // rule, and each ranking container gets true only for its own recharge rule. The
        // background ImageView gets true in every branch.
        when (customRule) {
            "WEEKLY_STAR_ACTIVITY_SEND_RANK" -> {
                // WEEKLY_STAR_ACTIVITY_SEND_RANK: 使用 weekly_star_rank_bg 自定义视图，同时显示 iv_voice_room_banner_bg
                ViewUtils.setGone(flRankingWeek, false)
                ViewUtils.setGone(flRankingMonth, false)
                ViewUtils.setGone(weeklyStarRankBg, true)
                ViewUtils.setGone(imageView, true)
                
                // 加载背景图到 iv_voice_room_banner_bg
                val imageUrl = bannerInfo?.image
                imageView.loadRoundedImageWithPlaceholder(
                    imageUrl, 8f, R.mipmap.home_room_item_placeholder, R.mipmap.home_room_item_placeholder
                )
                
                // 绑定活动数据到自定义视图
                bannerInfo?.let {
                    // bindRank receives the whole BannerInfo, and WeeklyStarRankView reads
                    // whatever fields it needs from it.
                    weeklyStarRankBg.bindRank(it)
                }
            }
            "RECHARGE_WEEK_RANK" -> {
                // RECHARGE_WEEK_RANK: 显示 ranking_week_bg 和背景图，显示前三个用户
                ViewUtils.setGone(flRankingWeek, true)
                ViewUtils.setGone(flRankingMonth, false)
                ViewUtils.setGone(weeklyStarRankBg, false)
                ViewUtils.setGone(imageView, true)
                
                // 加载背景图
                val imageUrl = bannerInfo?.image
                imageView.loadRoundedImageWithPlaceholder(
                    imageUrl, 8f, R.mipmap.home_room_item_placeholder, R.mipmap.home_room_item_placeholder
                )
                
                // 处理用户列表，显示前三个用户
                val users = bannerInfo?.customUserList?.takeIf { it.isNotEmpty() }
                // takeIf turns an empty list into null, so a missing or empty customUserList
                // writes no user views. With fewer than three users, getOrNull skips the missing
                // indexes: two users fill slots 1 and 2, and slot 3 keeps its previous contents.
                if (users != null) {
                    users.getOrNull(0)?.let { user ->
                        binding.ivRankingMonthUserHead1.loadAvatar(user.head.orEmpty())
                        binding.ivRankingMonthUserPicture1.loadCircleImage(user.avatar.orEmpty())
                        binding.tvRankingMonthUserName1.text = user.nickname.orEmpty()
                    }
                    users.getOrNull(1)?.let { user ->
                        binding.ivRankingMonthUserHead2.loadAvatar(user.head.orEmpty())
                        binding.ivRankingMonthUserPicture2.loadCircleImage(user.avatar.orEmpty())
                        binding.tvRankingMonthUserName2.text = user.nickname.orEmpty()
                    }
                    users.getOrNull(2)?.let { user ->
                        binding.ivRankingMonthUserHead3.loadAvatar(user.head.orEmpty())
                        binding.ivRankingMonthUserPicture3.loadCircleImage(user.avatar.orEmpty())
                        binding.tvRankingMonthUserName3.text = user.nickname.orEmpty()
                    }
                }
            }
            "RECHARGE_MONTH_RANK" -> {
                // RECHARGE_MONTH_RANK: 显示 ranking_month_bg 和背景图，显示第一个用户
                ViewUtils.setGone(flRankingWeek, false)
                ViewUtils.setGone(flRankingMonth, true)
                ViewUtils.setGone(weeklyStarRankBg, false)
                ViewUtils.setGone(imageView, true)
                
                // 加载背景图
                val imageUrl = bannerInfo?.image
                imageView.loadRoundedImageWithPlaceholder(
                    imageUrl, 8f, R.mipmap.home_room_item_placeholder, R.mipmap.home_room_item_placeholder
                )
                
                // 显示第一个用户
                bannerInfo?.customUserList?.takeIf { it.isNotEmpty() }?.getOrNull(0)?.let { user ->
                    binding.ivRankingMonthUserHead.loadAvatar(user.head.orEmpty())
                    binding.ivRankingMonthUserPicture.loadCircleImage(user.avatar.orEmpty())
                    binding.tvRankingMonthUserName.text = user.nickname.orEmpty()
                }
            }
            else -> {
                // 其他情况：只加载 imageUrl 到 iv_voice_room_banner_bg
                ViewUtils.setGone(flRankingWeek, false)
                ViewUtils.setGone(flRankingMonth, false)
                ViewUtils.setGone(weeklyStarRankBg, false)
                ViewUtils.setGone(imageView, true)
                
                // 加载 imageUrl
                val imageUrl = bannerInfo?.image
                imageView.loadRoundedImageWithPlaceholder(
                    imageUrl, 8f, R.mipmap.home_room_item_placeholder, R.mipmap.home_room_item_placeholder
                )
            }
        }
    }
}
