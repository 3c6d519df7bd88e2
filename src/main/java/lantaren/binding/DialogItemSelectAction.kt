/*
 * Maps a menu index to a dialog action: 0 opens the sub-dialog and 1 removes the room password.
 */
package lantaren.binding

import com.lantaren.ui.dialog.lantaren.LantaRenFuncV2Dialog
import androidx.fragment.app.FragmentManager

// Handles the selected menu item by its index
class DialogItemSelectAction(private val dialog: LantaRenFuncV2Dialog, private val fragmentManager: FragmentManager) : Function1<Int, kotlin.Unit> {
	override fun invoke(index: Int) {
		when (index) {
			0 -> {
				dialog.showSubDialog(fragmentManager)
			}

			1 -> {
				// The password is unset only once room info is loaded, and any other index does
				// nothing.
				dialog.viewModel.roomInfo.value?.apply {
					dialog.viewModel.unsetPassword()
				}
			}
		}
	}
}
