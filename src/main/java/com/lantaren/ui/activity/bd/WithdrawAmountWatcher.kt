/*
 * Text watcher that reformats the withdraw amount field while the user types. It strips everything
 * except digits and dots, keeps at most two decimals and groups the integer part with commas. It
 * then updates the hint, refreshes the activity's button state and writes the result back. The
 * isFormatting flag stops the watcher from reformatting again when its own setText call fires it.
 */
package com.lantaren.ui.activity.bd

import android.text.Editable
import android.text.TextWatcher

class WithdrawAmountWatcher(private val activity: BDWithdrawActivity) : TextWatcher {

    private var isFormatting: Boolean = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (isFormatting) return
        isFormatting = true

        val originalString = s.toString()
        var formatted = ""
        if (s.toString().isNotEmpty()) {
            // Commas inserted by an earlier pass are removed here, so already formatted text is
            // grouped again from scratch.
            formatted = originalString.replace(Regex("[^\\d.]"), "")
        }
        var integerPart = ""
        var formattedAmount = ""
        var decimalPart = ""
        if (s.toString().isNotEmpty() && formatted.isNotEmpty()) {
            val parts = formatted.split(".")
            integerPart = parts[0]

            // 处理小数部分，只取前两位
            if (parts.size > 1) {
                // Only the text between the first and second dot counts as decimals, and any later
                // parts are dropped.
                decimalPart = parts[1]
                // 限制两位小数
                if (decimalPart.length > 2) {
                    decimalPart = decimalPart.substring(0, 2)
                }
            }

            // Groups digits from the right by reversing. "1234567" reversed is "7654321", chunked
            // into 765, 432 and 1, joined with commas and reversed back to "1,234,567".
            val reversedInteger = integerPart.reversed()
            val chunks = reversedInteger.chunked(3)
            val withCommas = chunks.joinToString(",")
            formattedAmount = withCommas.reversed()
            if (parts.size > 1) {
                formattedAmount = "${formattedAmount}.${decimalPart}"
            }
        }

        activity.binding.apply {
            // 有内容时隐藏提示符
            if (formattedAmount.isNotEmpty()) {
                searchEdit.hint = ""
            } else {
                searchEdit.hint = "$"
            }
        }

        // 刷新按钮
        activity.refreshButtonState()

        // The text is replaced only when formatting changed it, and then the cursor is moved to
        // the end.
        if (!originalString.equals(formattedAmount)) {
            activity.binding.searchEdit.setText(formattedAmount)
            activity.binding.searchEdit.setSelection(formattedAmount.length)
        }


        isFormatting = false
    }
}
