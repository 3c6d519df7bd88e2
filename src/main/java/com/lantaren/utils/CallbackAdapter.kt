/*
 * Wraps one untyped lambda so it can be handed to RxJava as either a Consumer or a Function, with
 * an integer type tag fixed at construction; the same lambda can also receive a MallBean taken
 * from a Bundle.
 */
package com.lantaren.utils

import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import android.os.Bundle
import com.net.retrofit.bean.MallBean

/**
 * 对接口 消费者 进行包装
 */
class CallbackAdapter<T>(
    private val type: Int,
    private val callback: (Any?) -> Any?
) : Consumer<T>,  Function<Any?, T> {

    /**
     * Every type value, listed or not, forwards t to the callback and discards its return value.
     */
    override fun accept(t: T) {
        when (type) {
            0 -> callback(t)
            1 -> callback(t)
            2 -> callback(t)
            7 -> callback(t)
            else -> callback(t)
        }
    }

    /**
     * Type 3 casts the callback result to Long and every other type to List, so a result of
     * another class throws ClassCastException here.
     */
    override fun apply(t: Any): T {
        return when (type) {
            3 -> callback(t) as Long as T
            4 -> callback(t) as List<*> as T
            else -> callback(t) as List<*> as T
        }

    }


    /**
     * key is not read, and the callback runs only when the bundle's "mallBean" entry is a
     * MallBean.
     */
    fun onMallBeanResult(key: String, result: Bundle) {
        (result.getSerializable("mallBean") as? MallBean)?.let(callback)
    }
}
