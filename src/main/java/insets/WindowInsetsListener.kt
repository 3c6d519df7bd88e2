package insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.example.common.utils.ScreenUtil
import java.lang.ref.WeakReference

/**
 * Keeps the referenced view below the status bar: its top margin becomes the status bar height
 * plus extraTopDp. The view is held weakly; once it is gone the insets pass through untouched.
 */
class WindowInsetsListener(
    private val viewRef: WeakReference<View>,
    private val extraTopDp: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val target = viewRef.get() ?: return windowInsets
        val top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top +
            ScreenUtil.dpToPx(extraTopDp.toFloat())
        val lp = target.layoutParams
        if (lp is ViewGroup.MarginLayoutParams && lp.topMargin != top) {
            lp.topMargin = top
            target.layoutParams = lp
        }
        return windowInsets
    }
}
