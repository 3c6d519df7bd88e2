package inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through only numbers with at most [integerDigits] digits before the point and
 * [decimalDigits] after it; an edit that would break that is dropped.
 */
class DecimalDigitsInputFilter(private val integerDigits: Int, private val decimalDigits: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
            dest.subSequence(dend, dest.length)
        if (result.matches(Regex("\\d{0,$integerDigits}(\\.\\d{0,$decimalDigits})?"))) {
            return null
        }
        return dest.subSequence(dstart, dend)
    }
}
