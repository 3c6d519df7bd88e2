/*
 * Wraps a Kotlin function as an RxJava Consumer. Every kind value leads to the same call with the
 * received value.
 */
package com.lantaren.ui.fragment.thirtyMic

import io.reactivex.functions.Consumer

class FunctionConsumer(
    val kind: Int,
    val function: (Any?) -> Unit
) : Consumer<Any?>{
    override fun accept(p0: Any?) {
        when(kind){
            0 -> function(p0)
            1 -> function(p0)
            else -> function(p0)
        }
    }

}
