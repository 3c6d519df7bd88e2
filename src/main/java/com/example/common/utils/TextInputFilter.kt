/*
 * Restricts typed or pasted text by type: no spaces, letters and digits with spaces, letters with
 * spaces, or digits only.
 */
package com.example.common.utils

import android.text.InputFilter
import android.text.Spanned

class TextInputFilter(val type: Int) : InputFilter {
    /**
     * Per the InputFilter contract, null keeps the inserted text unchanged, and a returned value
     * replaces source[start, end).
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        return when (type) {
            0 -> {
                // Type 0 drops every space: "a b" becomes "ab".
                val filteredRange = source.substring(start, end).filterNot { it in " " }
                if (filteredRange.isEmpty()) "" else filteredRange
            }

            1 -> source.replace(Regex("[^a-zA-Z0-9 ]"), "")

            2 -> source.replace(Regex("[^a-zA-Z ]"), "")

            else -> {
                // All-or-nothing: pasting "12a" inserts nothing at all, while "123" passes through
                // as null.
                for (i in start until end) {
                    if (!Character.isDigit(source[i])) {
                        return ""
                    }
                }
                null
            }
        }
    }
}
