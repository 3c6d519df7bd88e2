/*
 * Binds one MasterInfo record per list row into an AgencyMemberMasterDetailBinding, filling in the
 * nickname, avatar, ID, diamond figures, salary amounts, activity hours, a host or leave tag, and
 * a health badge. For each non-null item, convert first calls adjustLayoutForCompactMode, which
 * uses the two constructor flags to decide which salary views are visible and where they sit. Text
 * is filled in only after that. Missing numeric fields fall back to "0", and unrecognised policy,
 * status or health strings fall back to empty text. Taps on the health badge pass the bound record
 * to itemClickListener.
 */
package com.lantaren.ui.adapter.agency.memberDetails

import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.AgencyMemberMasterDetailBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.DisplayUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage
import com.net.retrofit.bean.MasterInfo

/**
 * Both flags are vals, so every row gets the same layout. showLabels shows or hides the
 * salary-balance label and value, and compactMode picks text sizes and constraints and shows or
 * hides the overdrawn pair.
 */
class AgentMemberMasterDataDetailAdapter(
    val showLabels: Boolean = false,
    val compactMode: Boolean = true
) : BaseBindingAdapter<MasterInfo, ViewBinding>() {

    /**
     * This is invoked only from a tap on the health badge, with that row's record; while it is
     * null, taps do nothing.
     */
    var itemClickListener: ((MasterInfo?) -> Unit)? = null

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        // viewType is ignored, so every row inflates the same layout.
        return AgencyMemberMasterDetailBinding.inflate(inflater, parent)
    }

    override fun convert(holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: MasterInfo?) {
        // A null item returns before any view is touched, so a recycled holder keeps whatever the
        // previous row put in it.
        val data = item as MasterInfo? ?: return
        // This cast holds only because inflateBinding always produces an
        // AgencyMemberMasterDetailBinding.
        val binding = (holder as ViewBindingHolder).binding as AgencyMemberMasterDetailBinding
        adjustLayoutForCompactMode(binding)
        binding.tvNickname.text = data.nickName

        loadDefaultCircleImage(binding.ivAvatar, data.avatar)
        binding.tvId.text = "ID: ${data.userId}"
        binding.tvDiamondValue.text = data.monthDiamondFlow ?: "0"
        binding.tvDiamondTargetValue.text = data.monthDiamondBalance ?: "0"
        val policy = data.salaryPolicy?.uppercase()
        // Matching is case-insensitive because of uppercase(): "free" and "Free" both give the
        // free-policy text, while null or any other value gives empty text.
        binding.tvPolicy.text = when (policy) {
            "COMMON" -> getStringRes(R.string.lantaren_agency_two_weeks_policy)
            "FREE" -> getStringRes(R.string.lantaren_agency_free_policy)
            else -> ""
        }
        // Each salary figure gets "$" appended after the value, so a missing monthSalary shows
        // "0$"; rewardNum gets the same suffix, but the activity hours below do not.
        binding.tvPresidentValue.text = "${data.monthSalary ?: "0"}$"
        binding.tvOverSalary.text = "${data.monthOverSalary ?: "0"}$"
        binding.tvAgentSalaryBalanceValue.text = "${data.monthBalanceSalary ?: "0"}$"
        binding.tvTgReward.text = "${data.monthTgReward ?: "0"}$"
        binding.tvRewardNum.text = "${data.rewardNum ?: "0"}$"
        binding.tvActiveHours.text = "${data.activeHours ?: "0"}"
        binding.tvTwoHoursDay.text = "${data.activeHours2 ?: "0"}"
        binding.tvActiveHours4.text = "${data.activeHours4 ?: "0"}"
        // A null agent counts as false and falls through to the status check.
        val host = data.agent == true
        // The host tag takes precedence over status, so an agent whose curStatus is "LEAVE" still
        // shows the guild-master tag.
        if (host) {
            ViewUtils.setVisible(binding.tvHost, true)
            binding.tvHost.text = BaseApplication.mContext.getString(R.string.lantaren_text_guild_master)
            binding.tvHost.background =
                BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_tag_host)
        } else {
            val status = data.curStatus?.uppercase()
            when (status) {
                "EXITED", "SIGNOUT", "LEAVE" -> {
                    ViewUtils.setVisible(binding.tvHost, true)
                    binding.tvHost.text = BaseApplication.mContext.getString(R.string.lantaren_text_leave)
                    binding.tvHost.background =
                        BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_tag_leave)
                }

                else -> {
                    // Clearing the text and hiding the tag resets a recycled holder that last
                    // showed a host or leave row.
                    binding.tvHost.text = ""
                    ViewUtils.setVisible(binding.tvHost, false)
                }
            }
        }
        val healthLevel = data.healthLevel
        val level = healthLevel?.uppercase()
        when (level) {
            "HEALTHY" -> {
                // The label text is prefixed with a single space.
                binding.healthLevel.text = " ${getStringRes(R.string.lantaren_healthy)}"
                binding.healthLevel.background =
                    BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_healthy)
            }

            "FINE" -> {
                binding.healthLevel.text = " ${getStringRes(R.string.lantaren_fine)}"
                binding.healthLevel.background =
                    BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_fine)
            }

            "NOT_FINE" -> {
                binding.healthLevel.text = " ${getStringRes(R.string.lantaren_not_fine)}"
                binding.healthLevel.background =
                    BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_not_fine)
            }

            else -> {
                binding.healthLevel.text = ""
                // Setting the background to null removes any badge colour left over from a
                // recycled row.
                binding.healthLevel.background = null
            }
        }
        // The listener is replaced on every bind, so it always captures the current row's data
        // rather than an earlier one.
        binding.healthLevel.setOnClickListener {
            itemClickListener?.invoke(data)
        }
    }

    // Shows or hides the salary balance labels and re-anchors the neighbouring views accordingly.
    private fun adjustLayoutForCompactMode(binding: AgencyMemberMasterDetailBinding) {
        if (showLabels) {
            binding.tvAgentSalaryBalance.visibility = View.VISIBLE
            binding.tvAgentSalaryBalanceValue.visibility = View.VISIBLE
            // With labels shown and compactMode off, both balance views are moved below
            // tvPresident, between presidentLine and the end of clPresident.
            if (!compactMode) {
                val labelParams = binding.tvAgentSalaryBalance.layoutParams as ConstraintLayout.LayoutParams
                val valueParams = binding.tvAgentSalaryBalanceValue.layoutParams as ConstraintLayout.LayoutParams
                labelParams.startToEnd = binding.presidentLine.id
                labelParams.endToEnd = binding.clPresident.id
                labelParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // topToTop is unset so that topToBottom alone decides where the label's top edge
                // goes.
                labelParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                labelParams.topToBottom = binding.tvPresident.id
                labelParams.topMargin = 0
                valueParams.startToEnd = binding.presidentLine.id
                valueParams.endToEnd = binding.clPresident.id
                valueParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The value is top-aligned with the label and pushed down by an 8dp margin, rather
                // than being chained below it.
                valueParams.topToTop = binding.tvAgentSalaryBalance.id
                valueParams.topMargin = AppRouter.dpToPx(BaseApplication, DisplayUtils, 8f)
                binding.tvAgentSalaryBalance.textSize = 12f
                binding.tvAgentSalaryBalanceValue.textSize = 16f
                // Assigning layoutParams back to the view applies the new constraints on the next
                // layout pass.
                binding.tvAgentSalaryBalance.layoutParams = labelParams
                binding.tvAgentSalaryBalanceValue.layoutParams = valueParams
            } else {
                // In compact mode the XML constraints are kept and only the text sizes shrink.
                binding.tvAgentSalaryBalance.textSize = 10f
                binding.tvAgentSalaryBalanceValue.textSize = 10f
                binding.tvOverSalary.textSize = 12f
            }
        } else {
            // With no labels, the overdrawn label and value take the slot below tvPresident that
            // the balance pair would use, with a 4dp gap between them.
            binding.tvAgentSalaryBalance.visibility = View.GONE
            binding.tvAgentSalaryBalanceValue.visibility = View.GONE
            binding.tvOverSalary.textSize = 16f
            val overdrawnParams = binding.tvSalaryOverdrawn.layoutParams as ConstraintLayout.LayoutParams
            val overSalaryParams = binding.tvOverSalary.layoutParams as ConstraintLayout.LayoutParams
            overdrawnParams.startToEnd = binding.presidentLine.id
            overdrawnParams.endToEnd = binding.clPresident.id
            overdrawnParams.topToBottom = binding.tvPresident.id
            overSalaryParams.startToEnd = binding.presidentLine.id
            overSalaryParams.endToEnd = binding.clPresident.id
            overSalaryParams.topToTop = binding.tvSalaryOverdrawn.id
            overSalaryParams.topMargin = AppRouter.dpToPx(BaseApplication, DisplayUtils, 4f)
            binding.tvSalaryOverdrawn.layoutParams = overdrawnParams
            binding.tvOverSalary.layoutParams = overSalaryParams
        }
        // The overdrawn pair is visible only when compactMode is on. With showLabels false and
        // compactMode false, the constraints set above therefore apply to views that stay hidden.
        binding.tvSalaryOverdrawn.visibility = if (compactMode) View.VISIBLE else View.GONE
        binding.tvOverSalary.visibility = if (compactMode) View.VISIBLE else View.GONE
    }
}
