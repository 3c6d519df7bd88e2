/*
 * Binds wallet log rows, each showing a description, a formatted time and a signed diamond amount
 * from a WalletInfo item. inflateBinding builds the binding by hand, looking up four children in
 * order and failing on the first one it cannot find. convert fills these views and chooses the
 * amount text from three possible fields.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ItemWalletLogBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.DateFormatter
import com.net.retrofit.bean.WalletInfo
import androidx.viewbinding.ViewBindings

class WalletLogAdapter : BaseBindingAdapter<WalletInfo, ItemWalletLogBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ItemWalletLogBinding {
        val view = layoutInflater.inflate(R.layout.item_wallet_log, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.tv_amount
            val tvAmount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_amount)
            if (tvAmount != null) {
                missingId = R.id.tv_desc
                val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
                if (tvDesc != null) {
                    missingId = R.id.tv_time
                    val tvTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                    if (tvTime != null) {
                        return ItemWalletLogBinding(view as ConstraintLayout, divider, tvAmount, tvDesc, tvTime)
                    }
                }
            }
        }
        // The message names whichever of divider, tv_amount, tv_desc or tv_time was looked up last
        // and not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(helper: ViewBindingHolder<ItemWalletLogBinding>, item: WalletInfo?) {
        if (item == null) return
        val binding = helper.binding
        binding.tvDesc.setText(item.desc)
        // The shared DateFormatter instance turns createTime into display text.
        val str = DateFormatter.getInstance().toEnglishDateTime(item.createTime)

        binding.tvTime.setText(str)
        // Fields are checked in order and compared as text. Income "50" shows "+50"; failing that,
        // expense "20" shows "-20"; failing that, diamondNum is shown as given, such as "-5" or
        // "12". If all three are null, empty or exactly "0", the row shows "0". Because "0.0" is
        // not "0", an income of "0.0" shows "+0.0".
        var amount = "0"
        if (!item.diamondIncome.isNullOrEmpty() && item.diamondIncome != "0") {
            amount = "+" + item.diamondIncome
        } else if (!item.diamondExpense.isNullOrEmpty() && item.diamondExpense != "0") {
            amount = "-" + item.diamondExpense
        } else if (!item.diamondNum.isNullOrEmpty() && item.diamondNum != "0") {
            val diamondNum = item.diamondNum
            if (diamondNum != null && (diamondNum.startsWith("-", false) || diamondNum.startsWith("+", false))) {
                amount = diamondNum
            } else if (diamondNum != null) {
                amount = diamondNum
            }
        }
        binding.tvAmount.setText(amount)
    }
}
