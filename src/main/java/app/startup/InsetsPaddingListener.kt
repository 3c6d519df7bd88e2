/*
 * Sets a view's bottom edge from the window insets plus a fixed extra amount, as padding or as
 * margin. The mode chosen at construction decides which. The insets are always returned
 * unconsumed, so child views still receive them.
 */
package app.startup

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

class InsetsPaddingListener(
    @JvmField val extraBottom: Int,
    @JvmField val mode: Int // 0: 底部内边距，其他: 底部外边距
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        return when (mode) {
            0 -> {
                // 模式 0: 底部内边距 = 系统栏底部高度 + extraBottom
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Padding is set on every dispatch. For example, a 48px system bar with
                // extraBottom 16 gives 64px of bottom padding.
                view.updatePadding(bottom = insets.bottom + extraBottom)
                windowInsets
            }
            else -> {
                // 其他模式: 底部外边距 = 导航栏与刘海区域的底部高度 + extraBottom
                val bottomInset = windowInsets.getInsets(
                    WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
                ).bottom
                val lp = view.layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    // The layoutParams are reassigned only when the margin actually changes, so a
                    // repeated dispatch with the same insets requests no new layout. Views without
                    // margin params are left untouched.
                    if (lp.bottomMargin != bottomInset + extraBottom) {
                        lp.bottomMargin = bottomInset + extraBottom
                        view.layoutParams = lp
                    }
                }
                windowInsets
            }
        }
    }
}
