package textstyle

import android.util.TypedValue
import android.widget.TextView

/**
 * Text styling helpers.
 */
object TextStyleUtils {
    /** Sets [view]'s text size to [sizePx] pixels. */
    @JvmStatic
    fun setTextSize(view: TextView, sizePx: Int) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx.toFloat())
    }
}
