package altaria

import android.view.View
import android.widget.PopupWindow

/**
 * Popup placement helper.
 */
object PopupWindowUtils {
    /** Shows [popup] below [anchor], moved by the offsets and aligned by [gravity]. */
    @JvmStatic
    fun showAtLocation(popup: PopupWindow, anchor: View, xOff: Int, yOff: Int, gravity: Int) {
        popup.showAsDropDown(anchor, xOff, yOff, gravity)
    }
}
