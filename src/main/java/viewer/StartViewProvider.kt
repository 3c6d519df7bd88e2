package viewer

import android.widget.ImageView

/** The view a viewer transition starts from; null when there is none. */
interface StartViewProvider {
    val view: ImageView?
}
