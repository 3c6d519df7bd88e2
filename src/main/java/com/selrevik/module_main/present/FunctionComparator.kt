/*
 * Turns a two-argument function that returns a Number into a Comparator by calling toInt on the
 * result. Every branch value does the same conversion, so branch never changes the ordering.
 */
package com.selrevik.module_main.present

import kotlin.jvm.functions.Function2 as BiComparator
import java.util.Comparator

class FunctionComparator(val function: BiComparator<Any?, Any?, Any?>, val branch: Int) : Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {

        when (branch) {
            0    -> {
                // toInt truncates. For example, a result of 2.7 compares as 2 and -0.5 compares as
                // 0, meaning equal. A null or non-Number result fails the cast.
                val result = (function.invoke(p0, p1) as Number).toInt()
                return result
            }
            1    -> {
                val result = (function.invoke(p0, p1) as Number).toInt()
                return result
            }
            else -> {
                val result = (function.invoke(p0, p1) as Number).toInt()
                return result
            }
        }
    }
}
