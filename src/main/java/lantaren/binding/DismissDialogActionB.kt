/*
 * Dismisses the given dialog each time it runs, even if the host state was saved.
 */
package lantaren.binding

import com.lantaren.ui.dialog.lantaren.LantaRenFuncV2Dialog

class DismissDialogActionB(private val dialog: LantaRenFuncV2Dialog) : Function0<kotlin.Unit> {
	override fun invoke() {
		dialog.dismissAllowingStateLoss()
	}
}
