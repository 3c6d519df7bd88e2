/*
 * Wraps the fragment in a no-argument function that passes it, with a "requireActivity()" label,
 * to a helper.
 */
package lantaren.binding

import androidx.camera.camera2.internal.abaluour_2
import androidx.fragment.app.Fragment

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<Any?> {
	override fun invoke(): Any? {
		return abaluour_2.abgdvhko("requireActivity()", fragment)
	}
}
