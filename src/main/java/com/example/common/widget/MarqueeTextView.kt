/*
 * Shows its text on a single line that scrolls as a marquee, which runs only while the view is
 * selected. Each constructor first sets up marquee mode and then, when attributes are given, reads
 * them. When stopMarquee is on, every layout pass selects the view only if the text is wider than
 * the space it has. A text change or a resize first clears the selection, and a text change also
 * requests a layout so the check runs again.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.emicaluclator.loancalculations.R

class MarqueeTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        initMarquee()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initMarquee()
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initMarquee()
        readAttributes(attrs)
    }

    // must be true for marquee to work
    private var marqueeEnabled = true

    // if true, the marquee only runs while the text does not fit
    private var stopMarquee = false

    private fun initMarquee() {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1 // marquee_forever
        // The marquee scrolls only while the view is selected, so selection is what turns it on
        // here.
        isSelected = marqueeEnabled
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView)
        // Index 2 is read as bold; when it is true, the current typeface is switched to bold
        // italic.
        val bold = ta.getBoolean(2, false)
        marqueeEnabled = ta.getBoolean(0, true)
        stopMarquee = ta.getBoolean(1, false)
        // Starts unselected, so nothing scrolls before onLayout has measured the text.
        if (stopMarquee) {
            isSelected = false
        }
        if (bold) {
            setTypeface(typeface, Typeface.BOLD_ITALIC)
        }
        ta.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // check if we have to stop the marquee
        if (stopMarquee) {
            // Space for the text is the width minus compound padding. Example: width 300 with
            // paddings 20 and 40 leaves 240, so text 260 px wide is selected and text 200 px wide
            // is not.
            val tvWidth = width - compoundPaddingLeft - compoundPaddingRight
            // Measures the displayed form of the text, or the raw text when there is no
            // transformation method.
            val transformed = transformationMethod?.getTransformation(text, this) ?: text
            isSelected = marqueeEnabled
                    && tvWidth > 0
                    && !transformed.isNullOrEmpty()
                    && Layout.getDesiredWidth(transformed, paint) > tvWidth
        } else isSelected = marqueeEnabled
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Stops any scrolling before the resize, so the next onLayout decides again.
        if (stopMarquee) isSelected = false
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // reset marquee value just in case the text is changed
        if (stopMarquee) isSelected = false
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // force onLayout() so the marquee is evaluated again
        if (stopMarquee) requestLayout()
    }

    /**
     * Always false, even while the marquee scrolls.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }
}
