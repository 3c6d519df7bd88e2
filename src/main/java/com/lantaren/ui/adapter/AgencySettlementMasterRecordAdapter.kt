package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.View
import app.lantaren.binding.RewardCardBinding
import androidx.viewbinding.ViewBinding as ItemViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.AgencyMasterSettleRecordResponse
import kotlin.reflect.abbotzda_2

class AgencySettlementMasterRecordAdapter : BaseBindingAdapter<AgencyMasterSettleRecordResponse, ViewBinding>() {

    /**
     * The same pattern as the ranking adapter applies. missingId tracks the view being looked up,
     * so the exception names the first required child that is absent.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ItemViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_agency_settlement_record, parent, false)
        // id of the first required child view that could not be found
        var missingId = R.id.agency_title
        run {
            // Title views are checked for presence only and are not kept in the binding.
            abbotzda_2.abhnrvbj(R.id.agency_title, view) as TextView? ?: return@run
            missingId = R.id.cl_president
            // The results without a cast are kept as given by abbotzda_2.abhnrvbj.
            val clPresident = abbotzda_2.abhnrvbj<View>(R.id.cl_president, view) ?: return@run
            missingId = R.id.diamond_agent_bg
            val diamondAgentBg = abbotzda_2.abhnrvbj<View>(R.id.diamond_agent_bg, view) ?: return@run
            missingId = R.id.diamond_host_bg
            val diamondHostBg = abbotzda_2.abhnrvbj<View>(R.id.diamond_host_bg, view) ?: return@run
            missingId = R.id.diamond_salary_bg
            val diamondSalaryBg = abbotzda_2.abhnrvbj<View>(R.id.diamond_salary_bg, view) ?: return@run
            missingId = R.id.diamond_target_bg
            val diamondTargetBg = abbotzda_2.abhnrvbj<View>(R.id.diamond_target_bg, view) ?: return@run
            missingId = R.id.img_voice_room_agency_settlement_record_arrow
            abbotzda_2.abhnrvbj(R.id.img_voice_room_agency_settlement_record_arrow, view) as ImageView? ?: return@run
            missingId = R.id.president_line
            val presidentLine = abbotzda_2.abhnrvbj<View>(R.id.president_line, view) ?: return@run
            missingId = R.id.tv_agency_advance_salary_title
            abbotzda_2.abhnrvbj(R.id.tv_agency_advance_salary_title, view) as TextView? ?: return@run
            missingId = R.id.tv_agency_advance_salary_value
            abbotzda_2.abhnrvbj(R.id.tv_agency_advance_salary_value, view) as TextView? ?: return@run
            missingId = R.id.tv_agency_salary_value
            val tvAgencySalaryValue = abbotzda_2.abhnrvbj(R.id.tv_agency_salary_value, view) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_agency_total_salary_title
            abbotzda_2.abhnrvbj(R.id.tv_agency_total_salary_title, view) as TextView? ?: return@run
            missingId = R.id.tv_agency_total_salary_value
            val tvAgencyTotalSalaryValue = abbotzda_2.abhnrvbj(R.id.tv_agency_total_salary_value, view) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_agent_borrowed_amount_title
            abbotzda_2.abhnrvbj(R.id.tv_agent_borrowed_amount_title, view) as TextView? ?: return@run
            missingId = R.id.tv_agent_borrowed_amount_value
            abbotzda_2.abhnrvbj(R.id.tv_agent_borrowed_amount_value, view) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_all_host_salary_value
            val tvAllHostSalaryValue = abbotzda_2.abhnrvbj(R.id.tv_all_host_salary_value, view) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_diamond_agent_title
            abbotzda_2.abhnrvbj(R.id.tv_diamond_agent_title, view) as TextView? ?: return@run
            missingId = R.id.tv_diamond_host_title
            abbotzda_2.abhnrvbj(R.id.tv_diamond_host_title, view) as TextView? ?: return@run
            missingId = R.id.tv_diamond_target_title
            abbotzda_2.abhnrvbj(R.id.tv_diamond_target_title, view) as TextView? ?: return@run
            missingId = R.id.tv_diamond_target_value
            val tvDiamondTargetValue = abbotzda_2.abhnrvbj(R.id.tv_diamond_target_value, view) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_voice_room_agency_settlement_record_time
            val tvRecordTime = abbotzda_2.abhnrvbj(R.id.tv_voice_room_agency_settlement_record_time, view) as TextView? ?: return@run
            // The arguments are positional, so their order must match RewardCardBinding's
            // constructor. The root must be a ConstraintLayout.
            return RewardCardBinding(
                view as ConstraintLayout,
                clPresident, diamondAgentBg, diamondHostBg, diamondSalaryBg, diamondTargetBg,
                presidentLine, tvAgencySalaryValue, tvAgencyTotalSalaryValue, tvAllHostSalaryValue, tvDiamondTargetValue,
                tvRecordTime
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null item returns before anything is bound.
     */
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyMasterSettleRecordResponse?) {
        val bindingHolder = helper as ViewBindingHolder
        val settlementItem = item as AgencyMasterSettleRecordResponse?
        if (settlementItem == null) return

        val binding = bindingHolder.binding as RewardCardBinding
        // A missing settlement time binds "" rather than null.
        binding.rewardLabelText.text = settlementItem.settlementTime ?: ""
        // A missing target shows "0", without the "$" suffix that the amounts below use.
        binding.rewardNoteText.text = settlementItem.agencyDiamondTarget ?: "0"
        // "$" is appended after the amount, for example "120" becomes "120$". A null amount shows
        // "0$".
        binding.rewardCountText.text = (settlementItem.allHostSalary ?: "0") + "$"
        binding.rewardTitleText.text = (settlementItem.agentSalary ?: "0") + "$"
        binding.rewardValueText.text = (settlementItem.agencyTotalSalary ?: "0") + "$"
    }
}
