package com.lantaren.ui.viewmodel

import io.reactivex.functions.Function
import io.reactivex.functions.Consumer

/**
 * 把 Kotlin 函数包装成 `Function<Any?, Any?>` / `Consumer<Any?>` 的适配器，两者都直接调用 [fn]。
 * kind：
 *  * 0 → apply 的结果为 MainVoiceRecommendViewModel2.EntryState
 *  * 1、2、3 → apply 的结果为 Boolean
 *  * 其它 → apply 的结果为其它类型；accept 只调用 [fn]
 */
class FunctionAdapter(val kind: Int, val fn: (Any?) -> Any?) : Function<Any?, Any?>, Consumer<Any?> {
    /**
     * kind is never read here. The caller must supply an fn whose result matches the kind.
     */
    override fun apply(t: Any): Any? = fn(t)
    override fun accept(t: Any?) { fn(t) }
}
