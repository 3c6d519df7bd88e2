/*
 * Response callback that ignores the response content and shows the clear-success toast on every
 * call.
 */
package lantaren.binding

import app.model2.ApiResponse
import com.emicaluclator.loancalculations.R
import kotlin.reflect.AppHelpers

object ClearLantaRenCharmCallback : Function1<app.model2.ApiResponse<String>, kotlin.Unit> {
	override fun invoke(response: ApiResponse<String>) {
		AppHelpers.showToast(R.string.lantaren_text_clear_success)
	}
}
