package lantaren.binding

import com.lantaren.services.LantaRenService
import lantaren.binding.BoundServiceBase

// Binds the view model to the current service session and unbinds it when the session is gone
class RoomSessionObserver(private val viewModel: BoundServiceBase) : Function1<LantaRenService.RoomSession?, Unit> {
	override fun invoke(roomSession: LantaRenService.RoomSession?) {
		// A null session unbinds the view model instead of binding it.
		if (roomSession == null) {
			viewModel.unbind()
			return
		}
		// Every non-null emission binds again, even when the session has not changed.
		viewModel.bind(roomSession)
	}
}
