package screen

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/** Screen-shape checks for layout code. */
object ScreenShape {

    /** True when the activity shows no navigation bar, so the whole screen height is usable. */
    @JvmStatic
    fun isFullScreen(activity: Activity): Boolean = !ImmersionBar.hasNavigationBar(activity)
}
