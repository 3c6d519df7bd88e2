package com.lantaren.ui.dialog.giftDialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to a LiveData Observer; equality follows the wrapped function.
class ObserverFunctionWrapper(private val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Wrappers around the same function compare equal, so LiveData can recognise a repeated
     * registration.
     */
    override fun equals(other: Any?) = other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.getFunctionDelegate()
    override fun hashCode() = function.hashCode()
}
