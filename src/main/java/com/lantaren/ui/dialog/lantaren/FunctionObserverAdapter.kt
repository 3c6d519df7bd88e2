/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around one function count as equal.
 */
package com.lantaren.ui.dialog.lantaren

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

  override fun onChanged(value: T) = function(value)

  override fun getFunctionDelegate(): Function<*> = function

  override fun equals(other: Any?): Boolean =
          other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

  override fun hashCode(): Int = function.hashCode()
}
