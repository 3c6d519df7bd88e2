/*
 * Binds activity banners into one shared row layout whose sections are switched by the banner's
 * customRule. inflateBinding always inflates the same layout and wraps its 18 required children in
 * a WeeklyRankBinding, so every row holds that binding type. convert then takes one of four paths:
 * the weekly recharge rank fills three user slots, the monthly recharge rank fills one, the weekly
 * star send rank hands the banner to rankView, and any other banner shows only its image. Each
 * path sets the gone state of weekLayout, contentLayout, rankView and icon1, so a recycled row
 * never keeps another path's layout.
 */
package com.selrevik.module_main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.WeeklyRankBinding
import app.model.BannerInfoResponse as ActivityBean
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadCircleImageWithPlaceholder
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.utils.loadImage
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.WeeklyStarRankView
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * Items are held as Any?, and each must be a BannerInfoResponse or null.
 */
class MainActivitiesAdapter() : BaseBindingAdapter<Any?, ViewBinding>() {

    override fun inflateBinding(
        group: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        // viewType is not used, so every row gets this layout whatever its rule.
        val view = layoutInflater.inflate(R.layout.module_item_main_activities, group, false)
        // Reports the first required child view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each missing child throws NullPointerException with the resource name, so all 18 ids
        // must stay in the layout.
        val ivItemMainActivities = ViewBindings.findChildViewById(view, R.id.iv_item_main_activities) as ImageView?
            ?: throw missingView(R.id.iv_item_main_activities)
        val ivRankingMonthBg = ViewBindings.findChildViewById(view, R.id.iv_ranking_month_bg) as ImageView?
            ?: throw missingView(R.id.iv_ranking_month_bg)
        val ivRankingMonthUserHead = ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_head) as ImageView?
            ?: throw missingView(R.id.iv_ranking_month_user_head)
        val ivRankingMonthUserHead1 = ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_head_1) as ImageView?
            ?: throw missingView(R.id.iv_ranking_month_user_head_1)
        val ivRankingMonthUserHead2 = ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_head_2) as ImageView?
            ?: throw missingView(R.id.iv_ranking_month_user_head_2)
        val ivRankingMonthUserHead3 = ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_head_3) as ImageView?
            ?: throw missingView(R.id.iv_ranking_month_user_head_3)
        val ivRankingMonthUserPicture = ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_picture) as ImageView?
            ?: throw missingView(R.id.iv_ranking_month_user_picture)
        val ivRankingMonthUserPicture1 = ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_picture_1) as ImageView?
            ?: throw missingView(R.id.iv_ranking_month_user_picture_1)
        val ivRankingMonthUserPicture2 = ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_picture_2) as ImageView?
            ?: throw missingView(R.id.iv_ranking_month_user_picture_2)
        val ivRankingMonthUserPicture3 = ViewBindings.findChildViewById(view, R.id.iv_ranking_month_user_picture_3) as ImageView?
            ?: throw missingView(R.id.iv_ranking_month_user_picture_3)
        val ivRankingWeekBg = ViewBindings.findChildViewById(view, R.id.iv_ranking_week_bg) as ImageView?
            ?: throw missingView(R.id.iv_ranking_week_bg)
        val rankingMonthBg = ViewBindings.findChildViewById(view, R.id.ranking_month_bg) as ConstraintLayout?
            ?: throw missingView(R.id.ranking_month_bg)
        val rankingWeekBg = ViewBindings.findChildViewById(view, R.id.ranking_week_bg) as ConstraintLayout?
            ?: throw missingView(R.id.ranking_week_bg)
        val tvRankingMonthUserName = ViewBindings.findChildViewById(view, R.id.tv_ranking_month_user_name) as MarqueeTextView?
            ?: throw missingView(R.id.tv_ranking_month_user_name)
        val tvRankingMonthUserName1 = ViewBindings.findChildViewById(view, R.id.tv_ranking_month_user_name_1) as MarqueeTextView?
            ?: throw missingView(R.id.tv_ranking_month_user_name_1)
        val tvRankingMonthUserName2 = ViewBindings.findChildViewById(view, R.id.tv_ranking_month_user_name_2) as MarqueeTextView?
            ?: throw missingView(R.id.tv_ranking_month_user_name_2)
        val tvRankingMonthUserName3 = ViewBindings.findChildViewById(view, R.id.tv_ranking_month_user_name_3) as MarqueeTextView?
            ?: throw missingView(R.id.tv_ranking_month_user_name_3)
        val weeklyStarRankBg = ViewBindings.findChildViewById(view, R.id.weekly_star_rank_bg) as WeeklyStarRankView?
            ?: throw missingView(R.id.weekly_star_rank_bg)
        // The root view must be a ConstraintLayout or this cast throws.
        return WeeklyRankBinding(
            view as ConstraintLayout,
            ivItemMainActivities,
            ivRankingMonthBg,
            ivRankingMonthUserHead,
            ivRankingMonthUserHead1,
            ivRankingMonthUserHead2,
            ivRankingMonthUserHead3,
            ivRankingMonthUserPicture,
            ivRankingMonthUserPicture1,
            ivRankingMonthUserPicture2,
            ivRankingMonthUserPicture3,
            ivRankingWeekBg,
            rankingMonthBg,
            rankingWeekBg,
            tvRankingMonthUserName,
            tvRankingMonthUserName1,
            tvRankingMonthUserName2,
            tvRankingMonthUserName3,
            weeklyStarRankBg
        )
    }

    override fun convert(
        helper: RecyclerViewHolder<ViewBinding>,
        item: Any?
    ) {
        // The cast admits null. A null banner has no customRule, so it takes the final branch of
        // the private convert.
        convert(helper, item as ActivityBean?)
    }

    private fun convert(holder: RecyclerViewHolder<ViewBinding>, item: ActivityBean?) {

        // Every branch casts to WeeklyRankBinding, which holds because inflateBinding builds only
        // that type.
        val adapterHolder = holder as ViewBindingHolder<*>

        // Rules are compared as exact strings. For example, "RECHARGE_MONTH_RANK" skips this
        // branch and takes the next one, and an unknown or null rule reaches the else.
        if (item?.customRule == "RECHARGE_WEEK_RANK") {
            //周榜
            val binding = adapterHolder.binding as WeeklyRankBinding
            ViewUtils.setGone(binding.weekLayout, true)
            ViewUtils.setGone(binding.contentLayout, false)
            ViewUtils.setGone(binding.rankView, false)
            ViewUtils.setGone(binding.icon1, false)

            // The banner image goes to icon11 here, with bg_default_activities_rounded passed as
            // the placeholder; the other paths use icon2 or icon1.
            binding.icon11.loadCircleImageWithPlaceholder(
                item?.image,
                R.drawable.bg_default_activities_rounded
            )
            // The first three users fill slots 0 to 2, and any further users are ignored. A slot
            // without a user, including every slot for a null or empty list, and missing head,
            // avatar or nickname values are bound as empty strings.
            item?.customUserList.let { userList ->

                userList?.getOrNull(0).let { user ->
                    binding.icon4.loadImage(user?.head ?: "")
                    // Unlike the head image, the avatar goes through loadDefaultCircleImage, which
                    // takes the view as its first argument.
                    loadDefaultCircleImage(binding.icon8, user?.avatar ?: "")

                    binding.nameText2.setText(user?.nickname ?: "")

                }
                // Each slot is bound independently, so a two-user list binds slot 2 as empty.
                userList?.getOrNull(1).let { user ->
                    binding.icon5.loadImage(user?.head ?: "")
                    loadDefaultCircleImage(binding.icon9, user?.avatar ?: "")

                    binding.nameText3.setText(user?.nickname ?: "")

                }
                // Slot index i writes icon(4+i), icon(8+i) and nameText(2+i), so index 2 lands on
                // icon6, icon10 and nameText4.
                userList?.getOrNull(2).let { user ->
                    binding.icon6.loadImage(user?.head ?: "")
                    loadDefaultCircleImage(binding.icon10, user?.avatar ?: "")

                    binding.nameText4.setText(user?.nickname ?: "")

                }

            }
        } else if (item?.customRule == "RECHARGE_MONTH_RANK") {
            // 月榜

            val binding = adapterHolder.binding as WeeklyRankBinding
            // This path sets weekLayout and contentLayout opposite to the weekly recharge path, so
            // the two rank rows show different sections.
            ViewUtils.setGone(binding.weekLayout, false)

            ViewUtils.setGone(binding.contentLayout, true)
            ViewUtils.setGone(binding.rankView, false)
            ViewUtils.setGone(binding.icon1, false)

            // The monthly banner image goes to icon2, and its single user goes to icon3, icon7 and
            // nameText1.
            binding.icon2.loadCircleImageWithPlaceholder(
                item?.image,
                R.drawable.bg_default_activities_rounded
            )

            // The monthly rank binds only the first user, and later entries are ignored. Without
            // a user the slot is bound as empty.
            item?.customUserList.let { userList ->

                userList?.getOrNull(0).let { user ->
                    binding.icon3.loadImage(user?.head ?: "")
                    loadDefaultCircleImage(binding.icon7, user?.avatar ?: "")

                    binding.nameText1.setText(user?.nickname ?: "")

                }


            }


        } else if (item?.customRule == "WEEKLY_STAR_ACTIVITY_SEND_RANK") {


            val binding = adapterHolder.binding as WeeklyRankBinding
            ViewUtils.setGone(binding.weekLayout, false)
            ViewUtils.setGone(binding.contentLayout, false)
            // icon1's gone flag is set to true here and in the fallback path, the two paths that
            // load the banner into icon1.
            ViewUtils.setGone(binding.icon1, true)

            binding.icon1.loadCircleImageWithPlaceholder(
                item?.image,
                R.drawable.bg_default_activities_rounded
            )

            // rankView's gone flag is set to true only on this path; the other three paths pass
            // false.
            ViewUtils.setGone(binding.rankView, true)

            // bindRank receives the whole banner rather than its user list, so the user slots
            // bound by the recharge paths are left untouched here.
            binding.rankView.bindRank(item)


        } else {

            // This is the fallback for a null banner, a null rule or any rule not matched above.
            // It binds only the banner image and leaves the user slots as they were.
            val binding = adapterHolder.binding as WeeklyRankBinding
            binding.icon1.loadCircleImageWithPlaceholder(
                item?.image,
                R.drawable.bg_default_activities_rounded
            )
            ViewUtils.setGone(binding.icon1, true)
            ViewUtils.setGone(binding.weekLayout, false)
            ViewUtils.setGone(binding.contentLayout, false)
            ViewUtils.setGone(binding.rankView, false)
        }


    }

}
