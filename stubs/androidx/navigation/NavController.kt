// Stand-in for androidx.navigation's NavController (navigation-runtime, not served here), written from the
// app's calls: it keeps the back stack of destination ids that navigate() moves to.
package androidx.navigation

import android.view.View
import java.util.WeakHashMap

open class NavController {
    private val backStack = ArrayDeque<Int>()

    val currentDestinationId: Int?
        get() = backStack.lastOrNull()

    open fun navigate(resId: Int) {
        backStack.addLast(resId)
    }
}

object Navigation {
    private val controllers = WeakHashMap<View, NavController>()

    @JvmStatic
    fun setViewNavController(view: View, controller: NavController?) {
        if (controller == null) controllers.remove(view) else controllers[view] = controller
    }

    /** The NavController set on view or the nearest parent, as the library looks it up. */
    @JvmStatic
    fun findNavController(view: View): NavController {
        var current: View? = view
        while (current != null) {
            controllers[current]?.let { return it }
            current = current.parent as? View
        }
        throw IllegalStateException("View $view does not have a NavController set")
    }
}
