/*
 * Binds agency member settlement records to list rows. inflateBinding inflates the row layout,
 * checks that each expected child view exists and wraps the needed ones in a RoomProfileBinding.
 * convert reads that binding back from the holder and fills it from an
 * AgencyMemberSettlementRecordBean. Missing amounts fall back to "0". The salary policy and health
 * level become localized strings through getStringRes, and the health level also picks a
 * background drawable. If any child view is absent, inflation stops with a NullPointerException
 * that names the view's resource.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding as BindingContract
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.AgencyMemberSettlementRecordBean
import app.lantaren.binding.RoomProfileBinding
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import java.util.Locale

/**
 * Item type is AgencyMemberSettlementRecordBean; each row's binding is the RoomProfileBinding
 * built in inflateBinding, which convert depends on through its cast.
 */
class AgencySettlementOtherRecordAdapter : BaseBindingAdapter<AgencyMemberSettlementRecordBean, ViewBinding>() {
    
    /**
     * Fills one row. A null item skips the whole block, so no view is written for it.
     */
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyMemberSettlementRecordBean?) {
        val viewHolder = helper as ViewBindingHolder<*>
        (item as AgencyMemberSettlementRecordBean?)?.let {
            // This cast succeeds only because inflateBinding always returns a RoomProfileBinding
            // for this adapter.
            val binding = viewHolder.binding as RoomProfileBinding
            
            // Null amounts show "0" rather than empty text.
            binding.titleText.text = it.monthDiamondFlow ?: "0"
            binding.levelText.text = it.monthDiamondBalance ?: "0"
            // The salary gets a trailing "$" after the null fallback, so "120" shows as "120$" and
            // null shows as "0$".
            binding.descText.text = (it.hostTotalSalary ?: "0") + "$"
            binding.infoText.text = it.settlementDate
            loadCircleImageWithDefault(binding.avatarImage, it.avatar)
            binding.followText.text = it.userId
            
            // Uppercasing with Locale.ROOT lets "free" or "Free" match "FREE" whatever the device
            // locale. A null policy stays null and falls to the empty-string branch.
            val policy = it.salaryPolicy?.uppercase(Locale.ROOT)
            val timeText = when {
                policy == "FREE" -> {
                    getStringRes(R.string.lantaren_agency_free_policy)
                }
                policy == "COMMON" -> {
                    getStringRes(R.string.lantaren_agency_two_weeks_policy)
                }
                else -> ""
            }
            // Assigned in every case, so a policy that matches neither branch clears text left
            // over from an earlier record.
            binding.timeText.text = timeText
            
            binding.tagText.text = it.nickName
            
            // The three active-hour counts are written as text, in this order, to statusText,
            // scoreText and countText.
            binding.statusText.text = it.activeHours.toString()
            binding.scoreText.text = it.activeHours2.toString()
            binding.countText.text = it.activeHours4.toString()
            
            // Unlike the policy, the health level is compared as stored, without case folding. So
            // "healthy" lands in the else branch.
            when (it.healthLevel) {
                "HEALTHY" -> {
                    // A single space is put before each health label.
                    binding.nameText.text = " " + getStringRes(R.string.lantaren_healthy)
                    // The drawable comes from the application context held by BaseApplication, not
                    // from the row's own context.
                    binding.nameText.background = BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_healthy)
                }
                "FINE" -> {
                    binding.nameText.text = " " + getStringRes(R.string.lantaren_fine)
                    binding.nameText.background = BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_fine)
                }
                "NOT_FINE" -> {
                    binding.nameText.text = " " + getStringRes(R.string.lantaren_not_fine)
                    binding.nameText.background = BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_not_fine)
                }
                else -> {
                    // Clearing both the text and the background stops a reused row from keeping
                    // the previous record's badge.
                    binding.nameText.text = ""
                    binding.nameText.background = null
                }
            }
        }
    }

    /**
     * Builds the row binding by hand. It returns from inside the run block when every lookup
     * succeeds, and otherwise throws below.
     */
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater,
    ): BindingContract {
        // attachToRoot is false, so the parent is used only for layout params and the list
        // attaches the view itself.
        val itemView = inflater.inflate(R.layout.lantaren_item_agency_settlement_normal_record, parent, false)
        // Each required child view is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.diamond_balance_bg
        // Any null lookup leaves the block through return@run, and control then falls to the throw
        // with missingId still naming that view.
        run {
            val diamondBalanceBg: View = ViewBindings.findChildViewById(itemView, R.id.diamond_balance_bg) ?: return@run
            missingId = R.id.diamond_host_bg
            val diamondHostBg: View = ViewBindings.findChildViewById(itemView, R.id.diamond_host_bg) ?: return@run
            missingId = R.id.diamond_salary_bg
            val diamondSalaryBg: View = ViewBindings.findChildViewById(itemView, R.id.diamond_salary_bg) ?: return@run
            missingId = R.id.diamond_target_bg
            val diamondTargetBg: View = ViewBindings.findChildViewById(itemView, R.id.diamond_target_bg) ?: return@run
            missingId = R.id.end_line
            // Guidelines, the group, the balance icon and the title texts are only checked for
            // presence. They are not passed into the binding.
            ViewBindings.findChildViewById(itemView, R.id.end_line) as Guideline? ?: return@run
            missingId = R.id.group_diamond_balance
            ViewBindings.findChildViewById(itemView, R.id.group_diamond_balance) as Group? ?: return@run
            missingId = R.id.health_level
            val healthLevel = ViewBindings.findChildViewById(itemView, R.id.health_level) as MarqueeTextView? ?: return@run
            missingId = R.id.iv_avatar
            val avatar = ViewBindings.findChildViewById(itemView, R.id.iv_avatar) as ImageView? ?: return@run
            missingId = R.id.iv_diamond_balance_icon
            ViewBindings.findChildViewById(itemView, R.id.iv_diamond_balance_icon) as ImageView? ?: return@run
            missingId = R.id.start_line
            ViewBindings.findChildViewById(itemView, R.id.start_line) as Guideline? ?: return@run
            missingId = R.id.tv_advance_salary_title
            ViewBindings.findChildViewById(itemView, R.id.tv_advance_salary_title) as TextView? ?: return@run
            missingId = R.id.tv_advance_salary_value
            ViewBindings.findChildViewById(itemView, R.id.tv_advance_salary_value) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_diamond_balance_title
            ViewBindings.findChildViewById(itemView, R.id.tv_diamond_balance_title) as TextView? ?: return@run
            missingId = R.id.tv_diamond_balance_value
            val diamondBalanceValue = ViewBindings.findChildViewById(itemView, R.id.tv_diamond_balance_value) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_diamond_target_title
            ViewBindings.findChildViewById(itemView, R.id.tv_diamond_target_title) as TextView? ?: return@run
            missingId = R.id.tv_diamond_target_value
            val diamondTargetValue = ViewBindings.findChildViewById(itemView, R.id.tv_diamond_target_value) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_four_hours
            ViewBindings.findChildViewById(itemView, R.id.tv_four_hours) as TextView? ?: return@run
            missingId = R.id.tv_four_hours_day
            val fourHoursDay = ViewBindings.findChildViewById(itemView, R.id.tv_four_hours_day) as TextView? ?: return@run
            missingId = R.id.tv_host_total_salary_title
            ViewBindings.findChildViewById(itemView, R.id.tv_host_total_salary_title) as TextView? ?: return@run
            missingId = R.id.tv_host_total_salary_value
            val hostTotalSalaryValue = ViewBindings.findChildViewById(itemView, R.id.tv_host_total_salary_value) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_id
            val idText = ViewBindings.findChildViewById(itemView, R.id.tv_id) as TextView? ?: return@run
            missingId = R.id.tv_nickname
            val nickname = ViewBindings.findChildViewById(itemView, R.id.tv_nickname) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_one_hours
            ViewBindings.findChildViewById(itemView, R.id.tv_one_hours) as TextView? ?: return@run
            missingId = R.id.tv_one_hours_day
            val oneHoursDay = ViewBindings.findChildViewById(itemView, R.id.tv_one_hours_day) as TextView? ?: return@run
            missingId = R.id.tv_policy
            val policy = ViewBindings.findChildViewById(itemView, R.id.tv_policy) as TextView? ?: return@run
            missingId = R.id.tv_two_hours
            ViewBindings.findChildViewById(itemView, R.id.tv_two_hours) as TextView? ?: return@run
            missingId = R.id.tv_two_hours_day
            val twoHoursDay = ViewBindings.findChildViewById(itemView, R.id.tv_two_hours_day) as TextView? ?: return@run
            missingId = R.id.tv_voice_room_agency_settlement_record_time
            val recordTime = ViewBindings.findChildViewById(itemView, R.id.tv_voice_room_agency_settlement_record_time) as TextView? ?: return@run
            missingId = R.id.v_time_back
            val timeBack: View = ViewBindings.findChildViewById(itemView, R.id.v_time_back) ?: return@run
            // The root must be a ConstraintLayout. The arguments follow the binding constructor's
            // order, so adding or removing a view means changing both the lookups and this call.
            return RoomProfileBinding(
                itemView as ConstraintLayout,
                diamondBalanceBg, diamondHostBg, diamondSalaryBg, diamondTargetBg, healthLevel,
                avatar, diamondBalanceValue, diamondTargetValue, fourHoursDay, hostTotalSalaryValue,
                idText, nickname, oneHoursDay, policy, twoHoursDay,
                recordTime, timeBack
            )
        }
        // getResourceName gives the full package:type/entry name of the first view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
