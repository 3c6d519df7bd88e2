/*
 * Adapts a two-argument Int function into a Comparator over nullable values, and compare returns
 * that function's result for every value of type.
 */
package com.selrevik.module_main.ui.fragment

import java.util.Comparator

/**
 * 比较器包装类
 * @param function 比较函数，接受两个对象参数，返回一个Int值
 */
class ComparatorWrapper(
    private val function:(lastTime:Any?, nextTime:Any?) -> Int,
    private val type:Int
) : Comparator<Any?> {
    override fun compare(lastTime: Any?, nextTime: Any?): Int {
        return when(type){
            0->{function.invoke(lastTime,nextTime)}
            else->{function.invoke(lastTime,nextTime)}
        }
    }
}
