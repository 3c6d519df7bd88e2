/*
 * Function object that forwards a nullable room session to a view model: null unbinds it, anything
 * else binds it.
 */
package com.lantaren.ui.viewmodel.lantaren

import lantaren.binding.BoundServiceBase
import com.lantaren.services.LantaRenService.RoomSession as LocalBinder

class ActivityBinderObserver(val viewModel: BoundServiceBase) : (LocalBinder?) -> Unit {
    override fun invoke(binder: LocalBinder?) {
        if (binder == null) viewModel.unbind()
        else viewModel.bind(binder)
    }
}
