/*
 * Feeds RxJava events into LantaRenAnimViewModel: type 0 emits LuckyBagEvent data on its shared
 * flow, and any other type stores CpProposeResultEvent data in its LiveData.
 */
package com.lantaren.ui.viewmodel.gift

import androidx.lifecycle.viewModelScope
import velrera.CpProposeResultEvent
import velrera.LuckyBagEvent as GiftAnimEvent
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class LantaRenAnimConsumer(
    private val viewModel: LantaRenAnimViewModel,
    val type: Int
) :
    Consumer<Any?> {

    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                val data = t as GiftAnimEvent.Data
                // emit is a suspend call, so it runs in a coroutine on viewModelScope; a null or
                // mismatched event throws at the cast above.
                viewModel.viewModelScope.launch { viewModel.animEvents.emit(data) }
            }
            else -> {
                val data = t as CpProposeResultEvent.Data
                viewModel.animState.value = data
            }
        }
    }
}
