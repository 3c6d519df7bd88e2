/*
 * Flow collector that dismisses the held dialog once for each value it receives.
 */
package lantaren.binding

import com.lantaren.ui.dialog.lantaren.LantaRenFuncV2Dialog
import com.lantaren.bean.msgattachments.ChangeRoomUserIdentityAttachment
import kotlinx.coroutines.flow.FlowCollector

class IdentityChangeCollector<T>(private val dialog: LantaRenFuncV2Dialog) : FlowCollector<T> {
	override suspend fun emit(it: T) {
		// dismiss the dialog when a room identity change arrives
		it as ChangeRoomUserIdentityAttachment.ChangeRoomUserIdentityData
		// Reached only after the cast above succeeds, so a value of any other type throws before
		// dismissal.
		dialog.dismissAllowingStateLoss()
	}
}
