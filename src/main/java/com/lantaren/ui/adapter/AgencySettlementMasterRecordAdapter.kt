/*
 * Binds master settlement record rows. inflateBinding inflates
 * lantaren_item_agency_settlement_record and checks, one by one, that each required child view
 * exists before building a RewardCardBinding. convert then writes one
 * AgencyMasterSettleRecordResponse into that binding. Many looked-up views are only checked for
 * presence; the rest go to the binding's constructor in a fixed order. convert shows the
 * settlement time, the diamond target and three salary figures, with missing amounts shown as "0"
 * and a "$" added to the salaries.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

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
import kotlin.reflect.AppHelpers

class AgencySettlementMasterRecordAdapter : BaseBindingAdapter<AgencyMasterSettleRecordResponse, ViewBinding>() {

    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ItemViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_agency_settlement_record, parent, false)
        // id of the first required child view that could not be found
        var missingId = R.id.agency_title
        run {
            ViewBindings.findChildViewById(view, R.id.agency_title) as TextView? ?: return@run
            missingId = R.id.cl_president
            // The results without a cast are kept as findChildViewById gives them.
            val clPresident = ViewBindings.findChildViewById<View>(view, R.id.cl_president) ?: return@run
            missingId = R.id.diamond_agent_bg
            val diamondAgentBg = ViewBindings.findChildViewById<View>(view, R.id.diamond_agent_bg) ?: return@run
            missingId = R.id.diamond_host_bg
            val diamondHostBg = ViewBindings.findChildViewById<View>(view, R.id.diamond_host_bg) ?: return@run
            missingId = R.id.diamond_salary_bg
            val diamondSalaryBg = ViewBindings.findChildViewById<View>(view, R.id.diamond_salary_bg) ?: return@run
            missingId = R.id.diamond_target_bg
            val diamondTargetBg = ViewBindings.findChildViewById<View>(view, R.id.diamond_target_bg) ?: return@run
            missingId = R.id.img_voice_room_agency_settlement_record_arrow
            // The arrow and the title views only have to exist; their references are not kept.
            ViewBindings.findChildViewById(view, R.id.img_voice_room_agency_settlement_record_arrow) as ImageView? ?: return@run
            missingId = R.id.president_line
            val presidentLine = ViewBindings.findChildViewById<View>(view, R.id.president_line) ?: return@run
            missingId = R.id.tv_agency_advance_salary_title
            ViewBindings.findChildViewById(view, R.id.tv_agency_advance_salary_title) as TextView? ?: return@run
            missingId = R.id.tv_agency_advance_salary_value
            ViewBindings.findChildViewById(view, R.id.tv_agency_advance_salary_value) as TextView? ?: return@run
            missingId = R.id.tv_agency_salary_value
            val tvAgencySalaryValue = ViewBindings.findChildViewById(view, R.id.tv_agency_salary_value) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_agency_total_salary_title
            ViewBindings.findChildViewById(view, R.id.tv_agency_total_salary_title) as TextView? ?: return@run
            missingId = R.id.tv_agency_total_salary_value
            val tvAgencyTotalSalaryValue = ViewBindings.findChildViewById(view, R.id.tv_agency_total_salary_value) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_agent_borrowed_amount_title
            ViewBindings.findChildViewById(view, R.id.tv_agent_borrowed_amount_title) as TextView? ?: return@run
            missingId = R.id.tv_agent_borrowed_amount_value
            ViewBindings.findChildViewById(view, R.id.tv_agent_borrowed_amount_value) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_all_host_salary_value
            val tvAllHostSalaryValue = ViewBindings.findChildViewById(view, R.id.tv_all_host_salary_value) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_diamond_agent_title
            ViewBindings.findChildViewById(view, R.id.tv_diamond_agent_title) as TextView? ?: return@run
            missingId = R.id.tv_diamond_host_title
            ViewBindings.findChildViewById(view, R.id.tv_diamond_host_title) as TextView? ?: return@run
            missingId = R.id.tv_diamond_target_title
            ViewBindings.findChildViewById(view, R.id.tv_diamond_target_title) as TextView? ?: return@run
            missingId = R.id.tv_diamond_target_value
            val tvDiamondTargetValue = ViewBindings.findChildViewById(view, R.id.tv_diamond_target_value) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_voice_room_agency_settlement_record_time
            val tvRecordTime = ViewBindings.findChildViewById(view, R.id.tv_voice_room_agency_settlement_record_time) as TextView? ?: return@run
            // Since run is inline, this return leaves inflateBinding with the binding; the
            // argument order must match RewardCardBinding's constructor, where eleven child views
            // follow the root.
            return RewardCardBinding(
                view as ConstraintLayout,
                clPresident, diamondAgentBg, diamondHostBg, diamondSalaryBg, diamondTargetBg,
                presidentLine, tvAgencySalaryValue, tvAgencyTotalSalaryValue, tvAllHostSalaryValue, tvDiamondTargetValue,
                tvRecordTime
            )
        }
        // getResourceName gives the full package:type/name form of the id for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyMasterSettleRecordResponse?) {
        // A null item returns before any view is written, so the row keeps whatever it showed
        // before.
        val bindingHolder = helper as ViewBindingHolder
        val settlementItem = item as AgencyMasterSettleRecordResponse?
        if (settlementItem == null) return

        val binding = bindingHolder.binding as RewardCardBinding
        // A missing settlement time shows empty text, while every missing amount below falls back
        // to "0".
        binding.rewardLabelText.text = settlementItem.settlementTime ?: ""
        // The diamond target is shown without the "$" suffix.
        binding.rewardNoteText.text = settlementItem.agencyDiamondTarget ?: "0"
        // Salary values are joined with "$" as plain strings, without being parsed as numbers:
        // allHostSalary "120.5" shows "120.5$", and null shows "0$".
        binding.rewardCountText.text = (settlementItem.allHostSalary ?: "0") + "$"
        binding.rewardTitleText.text = (settlementItem.agentSalary ?: "0") + "$"
        binding.rewardValueText.text = (settlementItem.agencyTotalSalary ?: "0") + "$"
    }
}
