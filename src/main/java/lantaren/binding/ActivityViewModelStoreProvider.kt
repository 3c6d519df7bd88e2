/*
 * No-argument function that hands its fragment and two requireActivity labels to a helper on each
 * call.
 */
package lantaren.binding

import androidx.camera.camera2.internal.abaluour_2
import androidx.fragment.app.Fragment

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<Any?> {
	override fun invoke(): Any? {
		return abaluour_2.abssgeeu(fragment, "requireActivity()", "requireActivity().viewModelStore")
	}
}
