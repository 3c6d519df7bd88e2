/*
 * Function object taking a View that throws NullPointerException on every call.
 */
package com.example.common.widget

import android.view.View
import kotlin.jvm.internal.Lambda

internal class StringPickerDialogBindData1 : Lambda<Any?>(0), (View) -> Any? {
    override fun invoke(it: View): Any? {
        throw NullPointerException()
    }
}
