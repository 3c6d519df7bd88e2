/*
 * Rejects any insertion that contains a character outside ASCII letters and digits, and lets all
 * other input through unchanged.
 */
package com.lantaren.ui.dialog

import android.text.InputFilter
import android.text.Spanned

class AlphanumericInputFilter(val owner: WhatsAppContactDialog) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (i in start until end) {
            if (source[i] !in 'A'..'Z' && source[i] !in 'a'..'z' && source[i] !in '0'..'9') {
                // Returning an empty string drops the whole inserted chunk, so pasting "ab-1"
                // inserts nothing at all.
                return ""
            }
        }
        return null
    }
}
