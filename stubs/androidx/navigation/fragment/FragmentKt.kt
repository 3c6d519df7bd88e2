// Stand-in for androidx.navigation.fragment's Fragment.findNavController() (navigation-fragment-ktx, not
// served here): the NavController set on the fragment's view or one of its parents.
@file:JvmName("FragmentKt")
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

fun Fragment.findNavController(): NavController {
    val view = view ?: throw IllegalStateException("Fragment $this does not have a view")
    return Navigation.findNavController(view)
}
