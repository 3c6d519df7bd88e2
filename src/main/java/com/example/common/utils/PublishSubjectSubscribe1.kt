/*
 * Adapts an RxJava Consumer to a Kotlin function, passing each value through and swallowing any
 * Exception it throws.
 */
package com.example.common.utils

import io.reactivex.functions.Consumer

class PublishSubjectSubscribe1(private val consumer: Consumer<Any?>) :
    Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        try { consumer.accept(it) } catch (e: Exception) {}
    }
}
