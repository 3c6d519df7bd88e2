package com.lantaren.ui.dialog.lantaren

import com.lantaren.services.LantaRenService

import lantaren.binding.BoundServiceBase

internal class ActivityBinderCallback(private val viewModel: BoundServiceBase) : (LantaRenService.LocalBinder?) -> Unit {

  override fun invoke(binder: LantaRenService.LocalBinder?) {
    // A null binder unbinds the model; any non-null binder binds it.
    if (binder == null) viewModel.unbind() else viewModel.bind(binder)
  }
}
