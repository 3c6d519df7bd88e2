package com.example.common.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Shows [text] with each occurrence of [highlight] drawn in [color]. The n-th occurrence runs the
 * n-th entry of [clicks]; occurrences past the end of the list only take the colour.
 */
fun TextView.setMixedColorText(text: String, color: Int, highlight: String, clicks: List<(View) -> Unit>) {
    val spannable = SpannableString(text)
    var start = if (highlight.isEmpty()) -1 else text.indexOf(highlight)
    var index = 0
    while (start >= 0) {
        val click = clicks.getOrNull(index)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                click?.invoke(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        index++
        start = text.indexOf(highlight, start + highlight.length)
    }
    setText(spannable)
}
