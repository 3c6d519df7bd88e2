/*
 * Filters edits to an amount field. The text as it would read after the edit must be 0 to 14
 * digits, or the edit is undone.
 */
package com.lantaren.ui.fragment.withdrawsalary

import android.text.InputFilter
import android.text.Spanned

class AmountInputFilter : InputFilter {
    // 输入Filter,只允许输入最多14位数字
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Merge input and validate
        val destinationString = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length).toString()

        // Format validate
        if (destinationString.matches("[0-9]{0,14}".toRegex())) {
            return null
        }
        // Returning the replaced span instead of the new text leaves the field exactly as it was.
        return dest.subSequence(dstart, dend)
    }
}
