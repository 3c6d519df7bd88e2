/*
 * Fragment-side session callback: null unbinds the captured view model, a RoomSession binds it,
 * and other types fail the cast.
 */
package com.lantaren.ui.fragment.chat

import lantaren.binding.BoundServiceBase
import com.lantaren.services.LantaRenService

class FragmentBindLambda(
    private val viewModel: BoundServiceBase               // captured once
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val b = arg as LantaRenService.RoomSession?
        if (b == null) viewModel.unbind() else viewModel.bind(b)
    }
}
