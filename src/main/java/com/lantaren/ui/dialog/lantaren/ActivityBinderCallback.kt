/*
 * Adapts binder updates into view-model calls: a null session unbinds the view model, and any
 * other session binds it.
 */
package com.lantaren.ui.dialog.lantaren

import com.lantaren.services.LantaRenService

import lantaren.binding.BoundServiceBase

internal class ActivityBinderCallback(private val viewModel: BoundServiceBase) : (LantaRenService.RoomSession?) -> Unit {

  override fun invoke(binder: LantaRenService.RoomSession?) {
    if (binder == null) viewModel.unbind() else viewModel.bind(binder)
  }
}
