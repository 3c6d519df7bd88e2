/*
 * Binds salary advance records into list rows. inflateBinding inflates the row layout and looks up
 * five required TextViews in turn. It wraps them in a StatsRowBinding2, or throws with the name of
 * the first one missing. convert then fills each recycled row from one SalaryAdvanceRecord. Trader
 * lines and the status badge appear only for records whose withdrawWay is
 * TRANSFER_TO_TRADER_CRYSTAL; every other row keeps both hidden.
 */
package com.lantaren.ui.adapter.agency.withdraw

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.model.SalaryAdvanceRecord
import app.lantaren.binding.StatsRowBinding2
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import androidx.viewbinding.ViewBindings

/**
 * 公会长·提现·工资预支记录列表适配器
 */
class SalaryAdvanceRecordAdapter : BaseBindingAdapter<SalaryAdvanceRecord, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_salary_advance_record, parent, false)
        // Id of the required child view checked last, reported when it is missing
        var missingId = R.id.amount
        val amount = ViewBindings.findChildViewById(view, R.id.amount) as TextView?
        if (amount != null) {
            missingId = R.id.status
            val status = ViewBindings.findChildViewById(view, R.id.status) as TextView?
            if (status != null) {
                missingId = R.id.time
                val time = ViewBindings.findChildViewById(view, R.id.time) as TextView?
                if (time != null) {
                    missingId = R.id.trader
                    val trader = ViewBindings.findChildViewById(view, R.id.trader) as TextView?
                    if (trader != null) {
                        missingId = R.id.way
                        val way = ViewBindings.findChildViewById(view, R.id.way) as TextView?
                        if (way != null) {
                            // Reached only when all five lookups succeed; the cast requires the
                            // layout's root to be a LinearLayout.
                            return StatsRowBinding2(view as LinearLayout, amount, status, time, trader, way)
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id left in missingId, which
        // is the first child that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun convert(viewHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: SalaryAdvanceRecord?) {
        val binding = (viewHolder as ViewBindingHolder).binding as StatsRowBinding2
        // A null item returns early, so the recycled row keeps whatever text it was last bound
        // with.
        val record = (item as SalaryAdvanceRecord?) ?: return

        // Drives both the trader lines and the status badge below; any other way, including null,
        // hides both.
        val isT2CWithdraw = record.withdrawWay == "TRANSFER_TO_TRADER_CRYSTAL"

        binding.labelThree.text = record.withdrawTime.orEmpty()
        binding.labelFive.text = record.withdrawWayDesc.orEmpty()

        // A null amount gives empty text, and an amount of 150 becomes "150$". The LTR direction
        // set next keeps the digits before the sign even in right-to-left locales.
        val amountText = record.withdrawAmount?.let { "$it$"} ?: ""
        binding.labelOne.apply {
            text = amountText
            textDirection = View.TEXT_DIRECTION_LTR
        }

        // Nickname and formatted id each add a line only when not blank. A nickname plus id "12"
        // gives two lines, while both blank gives an empty string and the view is hidden below.
        val participantLines = buildList {
            record.traderNickname
                ?.takeIf { it.isNotBlank() }
                ?.let { add(it) }
            record.traderId
                ?.takeIf { it.isNotBlank() }
                ?.let { add(binding.rootLayout.context.getString(R.string.lantaren_advance_record_trader_id, it)) }
        }.joinToString("\n")

        binding.labelFour.apply {
            text = participantLines
            visibility = if (isT2CWithdraw && participantLines.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Maps a known status to a string and colour; for example, AGREED gives the agreed text in
        // rgb(0, 158, 29). An unknown status or another withdraw way yields null and hides the
        // badge.
        val statusInfo = if (isT2CWithdraw) {
            when (record.status) {
                "PENDING" -> R.string.lantaren_advance_record_pending to Color.rgb(0, 81, 255)
                "AGREED" -> R.string.lantaren_advance_record_agreed to Color.rgb(0, 158, 29)
                "DECLINED" -> R.string.lantaren_advance_record_declined to Color.rgb(255, 40, 40)
                "REFUNDED" -> R.string.lantaren_advance_record_refunded to Color.argb(128, 255, 255, 255)
                else -> null
            }
        } else {
            null
        }
        binding.labelTwo.apply {
            visibility = if (statusInfo == null) View.GONE else View.VISIBLE
            text = statusInfo?.first?.let { binding.rootLayout.context.getString(it) }.orEmpty()
            // Cleared first so that a recycled view does not keep the outlined border drawn for an
            // earlier row.
            background = null
            statusInfo?.second?.let { statusColor ->
                setTextColor(statusColor)
                // A transparent fill with a 1dp stroke in the status colour draws an outlined
                // badge with 4dp corners that matches the text colour.
                background = GradientDrawable().apply {
                    setColor(Color.TRANSPARENT)
                    cornerRadius = binding.rootLayout.resources.getDimension(R.dimen.sw_4dp)
                    setStroke(
                        binding.rootLayout.resources.getDimensionPixelSize(R.dimen.sw_1dp),
                        statusColor
                    )
                }
            }
        }
    }
}
