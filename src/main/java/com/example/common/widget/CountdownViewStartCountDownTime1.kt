/*
 * Lambda subclass declared with arity 0 that also implements Function1, so callers invoke it with
 * one argument.
 */
package com.example.common.widget

import kotlin.jvm.internal.Lambda

// CountdownView.startCountDownTime 的回调：把参数当作 Long 取出后总是抛出 NullPointerException
internal class CountdownViewStartCountDownTime1 : Lambda<Any?>(0), Function1<Any?, Any?> {

	override fun invoke(`it`: Any?): Any? {
		// A non-null argument that is not a Long fails here with ClassCastException.
		val timeLongs: Long? = `it` as Long?
		throw NullPointerException()
	}
}
