package com.lantaren.ui.fragment.thirtyMic

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.fragment.chat.FunctionObserverAdapter
import lantaren.binding.BoundServiceBase
import lantaren.binding.RoomSessionObserver

/**
 * A view model of this fragment, created on first use and kept bound to the room session that the
 * hosting [LantaRenActivity] publishes (a null session unbinds it), as LantaRenViewModelLazy does.
 */
inline fun <reified VM : BoundServiceBase> Fragment.lantaRenViewModels(): Lazy<VM> = lazy {
    ViewModelProvider(this)[VM::class.java].also { viewModel ->
        (requireActivity() as LantaRenActivity).viewModel.serviceBinder.observe(
            this, FunctionObserverAdapter(RoomSessionObserver(viewModel))
        )
    }
}
