/*
 * An error callback that takes a Throwable and ignores it.
 */
package com.example.common.utils

class RxCallBackSubscribe2 : Function1<Throwable,Unit> {
    override fun invoke(it: Throwable) {

    }
}
