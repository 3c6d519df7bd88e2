package systembar

import android.os.Build
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/** System bar set-up for screens that give the navigation bar a dark colour. */
object SystemBarHelper {
    /** Light navigation bar icons, to stand out on the dark bar colour the caller sets next. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.R)
    fun configure(controller: WindowInsetsController) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
    }
}
