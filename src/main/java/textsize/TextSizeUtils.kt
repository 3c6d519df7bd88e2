package textsize

import android.util.TypedValue
import android.widget.TextView

object TextSizeUtils {
    /** Sets the text size of [view] to [px] pixels. */
    fun applyTextSize(view: TextView, px: Int) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())
    }
}
