/*
 * Handles lucky-bag events by the type fixed at construction. Type 0 replaces the service's
 * lucky-bag list and starts the countdown and init work. Types 1, 2 and any other value forward
 * event data to the room, mic and exit callbacks, ignoring null data.
 */
package com.lantaren.services

import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import velrera.LuckyBagMessage
import velrera.LuckyBagEvent as LuckyBagWinMessage
import velrera.ResultListEvent
import velrera.UserBannerMessage

class LuckyBagEventConsumer(val service: LuckyBagService, val type: Int) :
    Consumer<Any?> {
    override fun accept(event: Any?) {
        when (type) {
            0 -> {
                val result = (event as ResultListEvent).data?.result
                if (result != null) {
                    // Clearing before adding leaves only the latest result; the countdown and init
                    // action run only after the list is filled, and a null result changes nothing.
                    service.luckyBags.run {
                        clear()
                        addAll(result)
                    }
                    service.startLuckyBagTimeDown()
                    service.scope.launch(block = LuckyBagInitAction(service))
                }
            }

            1 -> {
                (event as LuckyBagWinMessage).data?.let {
                    service.roomEventCallBack.emit(it)
                }
            }

            2 -> {
                (event as UserBannerMessage).data?.let {
                    service.micEventCallBack.emit(it)
                }
            }

            else -> {
                (event as LuckyBagMessage).data?.let {
                    service.exitEventCallBack.emit(it)
                }
            }
        }

    }
}
