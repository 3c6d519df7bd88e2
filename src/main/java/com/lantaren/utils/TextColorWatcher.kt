package com.lantaren.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Colors target with emptyColor while the watched text is empty and with filledColor otherwise.
 */
class TextColorWatcher(
    private val target: TextView,
    private val emptyColor: Int,
    private val filledColor: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        target.setTextColor(if (s.isNullOrEmpty()) emptyColor else filledColor)
    }
}
