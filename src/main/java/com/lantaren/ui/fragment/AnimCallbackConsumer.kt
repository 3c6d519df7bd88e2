/*
 * Passes each value given to accept on to the handler lambda; index selects a branch, yet every
 * branch, including else, makes the same call.
 */
package com.lantaren.ui.fragment

import io.reactivex.functions.Consumer

class AnimCallbackConsumer(
    val index: Int,
    val handler: (Any?) -> Unit
) : Consumer<Any> {
    override fun accept(item: Any?) {
        when (index) {
            0 -> {
                handler(item)
            }

            1 -> {
                handler(item)
            }

            2 -> {
                handler(item)
            }

            3 -> {
                handler(item)
            }

            else -> {
                handler(item)
            }
        }
    }
}
