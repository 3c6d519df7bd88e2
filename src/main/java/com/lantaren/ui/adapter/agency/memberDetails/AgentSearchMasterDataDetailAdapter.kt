/*
 * Binds one agency member's monthly figures into an AgencyMemberMasterDetailBinding row.
 * inflateBinding creates the binding, and convert copies the item's name, avatar, ID, diamond and
 * salary values into it. convert also maps the policy, status and health codes to localized
 * labels, and re-anchors the salary balance views with new constraints on every bind. Each code is
 * upper-cased before matching, so matching ignores letter case. Taps on the health tag reach
 * onItemClick; with no handler set, a tap does nothing.
 */
package com.lantaren.ui.adapter.agency.memberDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.DisplayUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.utils.ViewUtils.setGone
import com.net.retrofit.bean.AgencySettlementDetailsResponse
import app.lantaren.binding.AgencyMemberMasterDetailBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class AgentSearchMasterDataDetailAdapter : BaseBindingAdapter<AgencySettlementDetailsResponse, ViewBinding>() {

    /**
     * The click lambda reads this property when the tap happens, so a later assignment also
     * applies to rows that are already bound.
     */
    var onItemClick: ((AgencySettlementDetailsResponse) -> Unit)? = null

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        return AgencyMemberMasterDetailBinding.inflate(layoutInflater, parent)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencySettlementDetailsResponse?) {
        helper as ViewBindingHolder<*>
        // A null item returns before any view is written, so a recycled row keeps what it showed
        // for its previous item.
        val data = item as AgencySettlementDetailsResponse? ?: return
        val binding = helper.binding as AgencyMemberMasterDetailBinding

        binding.apply {
            tvNickname.text = data.nickName
            loadDefaultCircleImage(ivAvatar, data.avatar)

            tvId.text = "ID: ${data.userId}"
            tvDiamondTargetValue.text = data.monthDiamondFlow
            tvDiamondValue.text = data.monthDiamondBalance

            // Kotlin's uppercase() does not depend on the locale, so "free" and "Free" both pick
            // the free policy text; a null or unknown policy shows an empty label.
            tvPolicy.text = when (data.policy?.uppercase()) {
                "FREE" -> getStringRes(R.string.lantaren_agency_free_policy)
                "COMMON" -> getStringRes(R.string.lantaren_agency_two_weeks_policy)
                else -> ""
            }

            // showBalance is fixed at true, so both salary-balance views always get setGone(true)
            // and both overdrawn views always get false.
            val showBalance = true
            tvPresidentValue.text = data.monthSalary
            val balanceValue = data.monthBalanceSalary
            tvAgentSalaryBalanceValue.text = balanceValue

            tvAgentSalaryBalance.setGone(showBalance)
            tvAgentSalaryBalanceValue.setGone(showBalance)
            tvSalaryOverdrawn.setGone(false)
            tvSalaryOverdrawnHint.setGone(false)

            // The balance label sits between presidentLine and the end of clPresident, below
            // tvPresident. topToTop = -1 is ConstraintLayout's UNSET value; it clears any
            // top-to-top constraint so that the top-to-bottom one applies.
            val layoutParams =
                tvAgentSalaryBalance.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToEnd = presidentLine.id
            layoutParams.endToEnd = clPresident.id
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.topToTop = -1
            layoutParams.topToBottom = tvPresident.id
            layoutParams.topMargin = 0
            tvAgentSalaryBalance.layoutParams = layoutParams

            val agentSalaryBalanceValueLayoutParams =
                tvAgentSalaryBalanceValue.layoutParams as ConstraintLayout.LayoutParams
            agentSalaryBalanceValueLayoutParams.startToEnd = presidentLine.id
            agentSalaryBalanceValueLayoutParams.endToEnd = clPresident.id
            agentSalaryBalanceValueLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            agentSalaryBalanceValueLayoutParams.topToTop = tvAgentSalaryBalance.id
            agentSalaryBalanceValueLayoutParams.topMargin =
                AppRouter.dpToPx(BaseApplication.mContext, DisplayUtils.Companion, 8f)
            tvAgentSalaryBalance.setTextSize(12f)
            tvAgentSalaryBalanceValue.setTextSize(16f)
            tvAgentSalaryBalanceValue.layoutParams = agentSalaryBalanceValueLayoutParams
            tvMonthTgReward.text = data.monthTgReward
            tvRewardNum.text = data.rewardsSalary
            // A null hour count shows as "0" rather than an empty label.
            tvActiveHours.text = data.activeHours ?: "0"
            tvTwoHoursDay.text = data.activeHours2 ?: "0"
            tvFourHoursDay.text = data.activeHours4 ?: "0"

            // A null agent flag counts as false. The agent tag takes priority over curStatus, so
            // an agent whose status is "LEAVE" still gets the guild-master tag.
            val isAgent = data.agent ?: false
            if (isAgent) {
                tvHost.setGone(true)
                tvHost.text = BaseApplication.mContext.getString(R.string.lantaren_text_guild_master)
                tvHost.background = BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_tag_host)
            } else {
                when (data.curStatus?.uppercase()) {
                    "LEAVE", "EXITED", "SIGNOUT" -> {
                        tvHost.setGone(true)
                        tvHost.text = BaseApplication.mContext.getString(R.string.lantaren_text_leave)
                        tvHost.background =
                            BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_tag_leave)
                    }

                    else -> {
                        // Any other status, null included, clears the text and passes false to
                        // setGone.
                        tvHost.text = ""
                        tvHost.setGone(false)
                    }
                }
            }

            healthLevel.apply {
                // setGone(true) is applied first, and only the fallback branch below passes false,
                // so a recognised level keeps this first call's state.
                setGone(true)
                when (data.healthLevel?.uppercase()) {
                    "HEALTHY" -> {
                        text = " ${getStringRes(R.string.lantaren_healthy)}"
                        background =
                            BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_healthy)
                    }

                    "FINE" -> {
                        text = " ${getStringRes(R.string.lantaren_fine)}"
                        background =
                            BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_fine)
                    }

                    "NOT_FINE" -> {
                        text = " ${getStringRes(R.string.lantaren_not_fine)}"
                        background =
                            BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_not_fine)
                    }

                    else -> {
                        text = ""
                        // Clearing the background keeps a recycled row from showing the previous
                        // item's health drawable.
                        background = null
                        setGone(false)
                    }
                }

                // The listener is set on the health tag only and captures this bind's item;
                // rebinding a recycled row replaces it with the new item.
                setOnClickListener { onItemClick?.invoke(data) }
            }
        }
    }
}
