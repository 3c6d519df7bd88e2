/*
 * Shows agency members (MasterInfo) as list rows. Each row has the nickname, avatar, id, salary
 * policy, monthly diamond and salary figures, counts of active hours, a status tag and a health
 * badge. inflateBinding finds every child view by id and throws on the first one that is missing.
 * convert fills the found views and re-anchors the salary balance rows on every bind. Clicks on
 * the health view go to onItemClick with that row's MasterInfo. The class is open, but both
 * overrides are final, so subclasses cannot change how rows are inflated or bound.
 */
package com.lantaren.ui.adapter.agency.memberDetails

import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvvm.AppRouter
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DisplayUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.MasterInfo
import databinding.ViewbindingItemAgencyMemberManagerDetailDataBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

open class AgentMemberManagerDataDetailAdapter :
    BaseBindingAdapter<Any?, ViewbindingItemAgencyMemberManagerDetailDataBinding>() {
    /**
     * The callback is read when the health view is clicked, not when the row is bound, so it can
     * be set or replaced after rows exist. While it is null, clicks do nothing.
     */
    var onItemClick: ((MasterInfo) -> Unit)? = null
    final override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewbindingItemAgencyMemberManagerDetailDataBinding {
        val view = layoutInflater.inflate(R.layout.item_agency_member_manager_detail_data, parent, false)
        // missingId tracks the id being looked up, so when a lookup fails and run exits early it
        // names the view that was not found.
        var missingId: Int
        // Looks up each required child view and stops at the first missing one.
        run {
            missingId = R.id.cl_diamond_balance
            val clDiamondBalance = ViewBindings.findChildViewById<View>(view, R.id.cl_diamond_balance) ?: return@run
            missingId = R.id.cl_diamond_target
            val clDiamondTarget = ViewBindings.findChildViewById<View>(view, R.id.cl_diamond_target) ?: return@run
            missingId = R.id.cl_president
            val clPresident = ViewBindings.findChildViewById<View>(view, R.id.cl_president) ?: return@run
            missingId = R.id.cl_rewards
            val clRewards = ViewBindings.findChildViewById<View>(view, R.id.cl_rewards) ?: return@run
            missingId = R.id.end_line
            // The guidelines, the group and several label views are only checked for presence.
            // Their results are dropped and not passed to the binding, but a missing one still
            // aborts inflation with the exception below.
            ViewBindings.findChildViewById<Guideline>(view, R.id.end_line) ?: return@run
            missingId = R.id.group_diamond_balance
            ViewBindings.findChildViewById<Group>(view, R.id.group_diamond_balance) ?: return@run
            missingId = R.id.health_level
            val healthLevel = ViewBindings.findChildViewById<TextView>(view, R.id.health_level) ?: return@run
            missingId = R.id.iv_avatar
            val ivAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_avatar) ?: return@run
            missingId = R.id.iv_diamond_value
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_diamond_value) ?: return@run
            missingId = R.id.president_line
            val presidentLine = ViewBindings.findChildViewById<View>(view, R.id.president_line) ?: return@run
            missingId = R.id.start_line
            ViewBindings.findChildViewById<Guideline>(view, R.id.start_line) ?: return@run
            missingId = R.id.tv_agent_salary_balance
            val tvAgentSalaryBalance = ViewBindings.findChildViewById<TextView>(view, R.id.tv_agent_salary_balance) ?: return@run
            missingId = R.id.tv_agent_salary_balance_value
            val tvAgentSalaryBalanceValue =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_agent_salary_balance_value) ?: return@run
            missingId = R.id.tv_diamond_balance
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_diamond_balance) ?: return@run
            missingId = R.id.tv_diamond_target
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_diamond_target) ?: return@run
            missingId = R.id.tv_diamond_target_value
            val tvDiamondTargetValue =
                ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_diamond_target_value) ?: return@run
            missingId = R.id.tv_diamond_value
            val tvDiamondValue = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_diamond_value) ?: return@run
            missingId = R.id.tv_four_hours
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_four_hours) ?: return@run
            missingId = R.id.tv_four_hours_day
            val tvFourHoursDay = ViewBindings.findChildViewById<TextView>(view, R.id.tv_four_hours_day) ?: return@run
            missingId = R.id.tv_host
            val tvHost = ViewBindings.findChildViewById<TextView>(view, R.id.tv_host) ?: return@run
            missingId = R.id.tv_id
            val tvId = ViewBindings.findChildViewById<TextView>(view, R.id.tv_id) ?: return@run
            missingId = R.id.tv_nickname
            val tvNickname = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_nickname) ?: return@run
            missingId = R.id.tv_one_hours
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_one_hours) ?: return@run
            missingId = R.id.tv_one_hours_day
            val tvOneHoursDay = ViewBindings.findChildViewById<TextView>(view, R.id.tv_one_hours_day) ?: return@run
            missingId = R.id.tv_policy
            val tvPolicy = ViewBindings.findChildViewById<TextView>(view, R.id.tv_policy) ?: return@run
            missingId = R.id.tv_president
            val tvPresident = ViewBindings.findChildViewById<TextView>(view, R.id.tv_president) ?: return@run
            missingId = R.id.tv_president_value
            val tvPresidentValue = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_president_value) ?: return@run
            missingId = R.id.tv_rewards
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_rewards) ?: return@run
            missingId = R.id.tv_rewards_value
            val tvRewardsValue = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_rewards_value) ?: return@run
            missingId = R.id.tv_salary_overdrawn
            val tvSalaryOverdrawn = ViewBindings.findChildViewById<TextView>(view, R.id.tv_salary_overdrawn) ?: return@run
            missingId = R.id.tv_salary_overdrawn_value
            val tvSalaryOverdrawnValue =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_salary_overdrawn_value) ?: return@run
            missingId = R.id.tv_two_hours
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_two_hours) ?: return@run
            missingId = R.id.tv_two_hours_day
            val tvTwoHoursDay = ViewBindings.findChildViewById<TextView>(view, R.id.tv_two_hours_day) ?: return@run
            missingId = R.id.v_time_back
            val vTimeBack = ViewBindings.findChildViewById<View>(view, R.id.v_time_back) ?: return@run
            // The root of the inflated layout is cast to ConstraintLayout. A different root type
            // would throw ClassCastException here.
            return ViewbindingItemAgencyMemberManagerDetailDataBinding(
                view as ConstraintLayout,
                clDiamondBalance, clDiamondTarget, clPresident, clRewards, healthLevel,
                ivAvatar, presidentLine, tvAgentSalaryBalance, tvAgentSalaryBalanceValue, tvDiamondTargetValue,
                tvDiamondValue, tvFourHoursDay, tvHost, tvId, tvNickname,
                tvOneHoursDay, tvPolicy, tvPresident, tvPresidentValue, tvRewardsValue,
                tvSalaryOverdrawn, tvSalaryOverdrawnValue, tvTwoHoursDay, vTimeBack
            )
        }
        // This is only reached when one of the lookups returned null. getResourceName turns that
        // id into a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    final override fun convert(
        helper: ViewBindingHolder<ViewbindingItemAgencyMemberManagerDetailDataBinding>,
        item: Any?
    ) {
        // When the item is null, the whole body is skipped and no view is updated. A non-null item
        // that is not a MasterInfo throws ClassCastException.
        val item1 = item as MasterInfo?
        if (item1 != null) {
            helper.binding.tvNickname.text = item1.nickName
            loadDefaultCircleImage(helper.binding.ivAvatar, item1.avatar)
            helper.binding.tvId.text = "ID: ${item1.userId}"
            // salaryPolicy is put into a string and uppercased, so the match ignores case. For
            // example, "free" shows the free-policy text, while null becomes "NULL" and shows an
            // empty string.
            helper.binding.tvPolicy.text = "${item1.salaryPolicy}".uppercase().let {
                when (it) {
                    "FREE" -> getStringRes(R.string.lantaren_agency_free_policy)
                    "COMMON" -> getStringRes(R.string.lantaren_agency_two_weeks_policy)
                    else -> ""
                }
            }
            // The elvis operator inside each template shows "0" for a null field. The salary
            // fields also get a "$" suffix, so a monthSalary of 120 shows "120$" and null shows
            // "0$".
            helper.binding.tvDiamondValue.text = "${item1.monthDiamondFlow?: "0"}"
            helper.binding.tvDiamondTargetValue.text = "${item1.monthDiamondBalance?: "0"}"
            helper.binding.tvPresidentValue.text = "${item1.monthSalary?: "0"}$"
            val tvAgentSalaryBalanceValue = helper.binding.tvAgentSalaryBalanceValue
            tvAgentSalaryBalanceValue.text = "${item1.monthBalanceSalary?: "0"}$"
            // The overdrawn label and value are hidden on every bind, whatever the item holds.
            ViewUtils.setVisible(helper.binding.tvSalaryOverdrawn, false)
            ViewUtils.setVisible(helper.binding.tvSalaryOverdrawnValue, false)
            // The overdrawn row is hidden, so the salary balance row is re-anchored below the president block.
            val tvAgentSalaryBalance = helper.binding.tvAgentSalaryBalance
            // topToTop = -1 is ConstraintLayout's unset value, so the old top-to-top constraint is
            // removed. The label is then placed directly below clPresident with no margin. This
            // runs on every bind and always gives the same result, so reused holders stay
            // consistent.
            val params = tvAgentSalaryBalance.layoutParams as ConstraintLayout.LayoutParams
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            params.topToTop = -1
            params.topToBottom = helper.binding.clPresident.id
            params.topMargin = 0
            tvAgentSalaryBalance.layoutParams = params

            // The value is aligned to the top of the label. Its top margin comes from
            // AppRouter.dpToPx with 8f.
            val balanceParams = tvAgentSalaryBalanceValue.layoutParams as ConstraintLayout.LayoutParams
            balanceParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            balanceParams.topToTop = tvAgentSalaryBalance.id
            balanceParams.topMargin = AppRouter.dpToPx(BaseApplication, DisplayUtils, 8f)
            // TextView's textSize setter takes scaled pixels. Here the label is set to 12 and the
            // value to 16.
            tvAgentSalaryBalance.textSize = 12f
            helper.binding.tvAgentSalaryBalanceValue.textSize = 16f
            // The changed params are assigned back to the view so that it lays itself out again
            // with the new constraints.
            helper.binding.tvAgentSalaryBalanceValue.layoutParams = balanceParams
            helper.binding.tvRewardsValue.text = "${item1.monthTgReward?: "0"}$"
            // A null active-hours count shows "0". Otherwise the number is shown as is, for
            // example 3 becomes "3".
            helper.binding.tvOneHoursDay.text = "${item1.activeHours?.toString() ?: "0"}"
            helper.binding.tvTwoHoursDay.text = "${item1.activeHours2?.toString() ?: "0"}"
            helper.binding.tvFourHoursDay.text = "${item1.activeHours4?.toString() ?: "0"}"
            val chairmanTag = helper.binding.tvHost
            // Only agent == true shows the guild-master tag, and it takes priority over curStatus.
            // For a null or false agent, the tag depends on curStatus, matched in uppercase.
            when {
                item1.agent == true -> {
                    // The tag is made visible again here because a reused row may have hidden it
                    // while showing an earlier item.
                    ViewUtils.setVisible(chairmanTag, true)
                    chairmanTag.text = BaseApplication.mContext.getString(R.string.lantaren_text_guild_master)
                    chairmanTag.background = BaseApplication.mContext.getDrawable(
                        R.drawable.bg_agency_agent_chairperson_tag_host
                    )
                }

                else -> {
                    // curStatus is matched in uppercase, so "Leave" or "exited" shows the leave
                    // tag.
                    when(item1.curStatus?.uppercase()){
                        "SIGNOUT",
                        "LEAVE",
                        "EXITED" -> {
                            ViewUtils.setVisible(chairmanTag, true)
                            chairmanTag.text = BaseApplication.mContext.getString(R.string.lantaren_text_leave)
                            chairmanTag.background = BaseApplication.mContext.getDrawable(
                                R.drawable.bg_agency_agent_chairperson_tag_leave
                            )
                        }
                        else -> {
                            // For a null or any other status, the text is cleared and the tag is
                            // hidden, so no tag from an earlier item remains.
                            chairmanTag.text = ""
                            ViewUtils.setVisible(chairmanTag, false)
                        }
                    }
                }
            }
            // healthLevel is uppercased before matching, so "healthy" and "HEALTHY" give the same
            // badge. Each known level sets its text, with a leading space, and a matching
            // background.
            when (item1.healthLevel?.uppercase()) {
                "HEALTHY" -> {
                    helper.binding.health.text = " ${getStringRes(R.string.lantaren_healthy)}"
                    helper.binding.health.background = BaseApplication.mContext.getDrawable(
                        R.drawable.bg_agency_agent_chairperson_healthy
                    )
                }

                "FINE" -> {
                    helper.binding.health.text = " ${getStringRes(R.string.lantaren_fine)}"
                    helper.binding.health.background = BaseApplication.mContext.getDrawable(
                        R.drawable.bg_agency_agent_chairperson_fine
                    )
                }

                "NOT_FINE" -> {
                    helper.binding.health.text = " ${getStringRes(R.string.lantaren_not_fine)}"

                    helper.binding.health.background = BaseApplication.mContext.getDrawable(
                        R.drawable.bg_agency_agent_chairperson_not_fine
                    )
                }

                else -> {
                    // An unknown or null level clears both the text and the background, so a
                    // reused row does not keep the previous badge.
                    helper.binding.health.text = ""
                    helper.binding.health.background = null
                }
            }
            // The listener is replaced on every bind and captures this row's item1, so a click
            // reports the item currently bound to the row.
            helper.binding.health.setOnClickListener {
                onItemClick?.invoke(item1)
            }
        }
    }
}
