/*
 * Adapts one Kotlin function into both an RxJava Consumer and an RxJava Function over messages.
 */
package com.lantaren.services

import io.reactivex.functions.Function
import io.reactivex.functions.Consumer

/**
 * Consumer / Function pair that hands the raw message to [function].
 */
class SwitchingConsumer(
    val kind: Int,
    val function: (Any?) -> Any?
) : Consumer<Any>, Function<Any, Long?> {

    override fun accept(message: Any) {
        // Every kind, listed or not, makes the same call and discards its result.
        when (kind) {
            0 -> function(message)
            1 -> function(message)
            3 -> function(message)
            4 -> function(message)
            5 -> function(message)
            6 -> function(message)
            7 -> function(message)
            8 -> function(message)
            else -> function(message)
        }
    }

    override fun apply(message: Any): Long? {
        // A non-null result that is not a Long makes this cast throw.
        return function(message) as Long?
    }
}
