/*
 * Bridges Rx lucky-bag events into a coroutine flow owned by the view model.
 */
package com.lantaren.ui.viewmodel.anim

import androidx.lifecycle.viewModelScope
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import velrera.LuckyBagEvent

class LuckyBagBindListener(val viewModel: SendLuckyBagAnimViewModel) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val data = t as LuckyBagEvent.Data
        // emit is a suspending call, so it runs in a coroutine launched on the view model's scope
        // rather than on the Rx thread.
        viewModel.viewModelScope.launch {
            viewModel.bindEvents.emit(data)
        }

    }
}
