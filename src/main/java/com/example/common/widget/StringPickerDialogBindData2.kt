/*
 * Reads StringPickerDialog.defaultValue, then throws NullPointerException on every call with any
 * View.
 */
package com.example.common.widget

import android.view.View
import kotlin.jvm.internal.Lambda

internal class StringPickerDialogBindData2 : Lambda<Any?>(0), (View) -> Any? {
    override fun invoke(it: View): Any? {
        val defaultValue = StringPickerDialog.defaultValue
        throw NullPointerException()
    }
}
