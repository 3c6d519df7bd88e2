package viewer

import android.widget.ImageView
import callbacks.DiagnosticsHandle

/** Gives the view on the calling screen that the page with this key opens from and closes back to. */
interface ViewerTransformer : DiagnosticsHandle {
    fun getView(key: Long): ImageView?
}
