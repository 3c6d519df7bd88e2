/*
 * A horizontal row of three single-line white texts: a fixed prefix, a weighted marquee middle and
 * a fixed suffix. Setting text matches it against the localized lantaren_text_send_to template.
 * When it fits, the template's fixed words stay static and only the variable part goes into the
 * marquee. Otherwise the whole text goes to the marquee. The init block reads android:textSize
 * from XML, defaulting to 10dp, and applies one style to all three views.
 */
package com.lantaren.widgets.gift_banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import com.emicaluclator.loancalculations.R
import com.example.common.widget.MarqueeTextView

class GiftBannerReceiverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val prefixView = TextView(context)
    private val marqueeView = MarqueeTextView(context)
    private val suffixView = TextView(context)
    internal val textViews = listOf(prefixView, marqueeView, suffixView)

    var text: CharSequence? = null
        set(value) {
            field = value
            val content = value ?: ""

            // A marker substituted into the template so its position reveals where the format
            // argument lands.
            val placeholder = "__gift_recipient__"

            //从 lantaren_text_send_to 文案中抠出占位符前的前半句和后半句与要展示的电文做比较，
            //能匹上的话取匹上的前半句和后半句，匹不上就把前半句和后半句当成""展示
            val formatWithPlaceholder =
                context.getString(R.string.lantaren_text_send_to, placeholder)
            // For a formatted string such as "Send to __gift_recipient__!", the prefix becomes
            // "Send to " and the suffix "!". If the marker is missing, both stay empty.
            val indexOfPlaceholder = formatWithPlaceholder.indexOf(placeholder)
            val prefix =
                if (indexOfPlaceholder >= 0) formatWithPlaceholder.substring(
                    0,
                    indexOfPlaceholder
                ) else ""
            val suffix =
                if (indexOfPlaceholder >= 0) formatWithPlaceholder.substring(indexOfPlaceholder + placeholder.length) else ""
            // The length check keeps prefix and suffix from overlapping, so the subSequence range
            // below is valid. With prefix "ab" and suffix "b", the content "ab" passes startsWith
            // and endsWith but fails here, because 2 < 3.
            val shouldAcceptResolvedText = indexOfPlaceholder >= 0 &&
                    content.length >= prefix.length + suffix.length &&
                    content.startsWith(prefix) && content.endsWith(suffix)

            prefixView.text =
                if (shouldAcceptResolvedText) prefix else ""
            suffixView.text =
                if (shouldAcceptResolvedText) suffix else ""

            // Empty halves are hidden so they take no width in the row.
            prefixView.isGone = prefixView.text.isEmpty()
            suffixView.isGone = suffixView.text.isEmpty()

            // With the template above, "Send to Sam!" leaves "Sam" for the marquee. A null value
            // yields an empty marquee.
            val subtitle = if (shouldAcceptResolvedText) {
                content.subSequence(prefix.length, content.length - suffix.length)
            } else {
                content
            }

            marqueeView.text = subtitle
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL

        // With no textSize in attrs, the default 10dp is used, already in pixels.
        val textStyle = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.textSize),
        ).let { typedArray ->
            typedArray.getDimension(0, resources.displayMetrics.density * 10f)
                .also {
                    typedArray.recycle()
                }
        }

        textViews.forEach {
            it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            it.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            it.textDirection = View.TEXT_DIRECTION_LOCALE
            it.setTextColor(Color.WHITE)
            // getDimension returned pixels, so the size is set in PX units to avoid scaling it
            // twice.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textStyle)
            it.isSingleLine = true
        }

        addView(prefixView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        // A zero width with weight 1 gives the marquee whatever width the wrap_content prefix and
        // suffix leave.
        addView(marqueeView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(suffixView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))

        // Runs the setter once so the views start with empty text and the prefix and suffix
        // hidden.
        text = null
    }

}
