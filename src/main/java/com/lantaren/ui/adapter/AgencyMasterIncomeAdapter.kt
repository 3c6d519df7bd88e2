/*
 * Binds one income tile of the agency master's summary: inflateBinding requires an amount view and
 * a title view inside a LinearLayout root and wraps them in a TwoLabelBinding. convert writes the
 * title, then parses the amount string as a BigDecimal and formats it with US digit grouping,
 * keeping the input's own decimal places. It prepends a minus sign and, when the item's currency
 * flag is set, a dollar sign. An amount that is absent or not numeric shows a dash placeholder.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.lantaren.binding.TwoLabelBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding as ItemViewBinding

class AgencyMasterIncomeAdapter : BaseBindingAdapter<AgencyMasterIncomeItem, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater,
    ): ItemViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_agency_master_income, parent, false)
        // missingId names the view currently being looked up, so the exception reports amount or
        // title, whichever is absent first.
        var missingId = R.id.amount
        val amount = ViewBindings.findChildViewById(view, R.id.amount) as TextView?
        if (amount != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
            if (title != null) {
                return TwoLabelBinding(
                    view as LinearLayout,
                    amount,
                    title
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyMasterIncomeItem?) {
        val holder = helper as ViewBindingHolder<*>
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // last.
        val masterIncomeItem = item as AgencyMasterIncomeItem? ?: return
        val binding = holder.binding as TwoLabelBinding
        binding.tvSecond.setText(masterIncomeItem.title)
        // toBigDecimalOrNull gives null for a null amount and for text such as "abc", and both
        // cases show the placeholder.
        val amountValue = masterIncomeItem.amount?.toBigDecimalOrNull()
        if (amountValue == null) {
            binding.tvFirst.text = MULTIPLE_MARK
            return
        }
        // US symbols keep a comma for grouping and a dot for decimals whatever the device locale
        // is.
        val decimalFormat = DecimalFormat(
            DECIMAL_PATTERN,
            DecimalFormatSymbols(Locale.US),
        ).apply {
            // The fraction limit follows the input's scale: "1234.50" has scale 2 and formats as
            // "1,234.5", because the pattern sets no minimum. A negative scale such as "1E+3" is
            // raised to 0 and gives "1,000".
            maximumFractionDigits = amountValue.scale().coerceAtLeast(0)
        }
        // The absolute value is formatted so the sign can be added by hand in front of the
        // currency mark, giving "-$1,234.5" rather than "$-1,234.5".
        val formattedValue = decimalFormat.format(amountValue.abs())
        binding.tvFirst.text = buildString {
            if (amountValue.signum() < 0) {
                append(NEGATIVE_SIGN)
            }
            if (masterIncomeItem.currency) {
                append(CURRENCY_SIGN)
            }
            append(formattedValue)

        }
        // Forcing left-to-right text direction keeps the sign, currency mark and digits in that
        // order under a right-to-left layout.
        binding.tvFirst.textDirection = View.TEXT_DIRECTION_LTR
    }

    companion object {
        private const val DECIMAL_PATTERN = "#,##0"
        /**
         * An em dash is shown in place of an amount that cannot be parsed.
         */
        private const val MULTIPLE_MARK = "\u2014"
        private const val NEGATIVE_SIGN = "-"
        private const val CURRENCY_SIGN = "$"
    }
}
