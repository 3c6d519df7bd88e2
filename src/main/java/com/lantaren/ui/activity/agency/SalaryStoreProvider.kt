/*
 * Returns the activity's ViewModelStore on each invocation, unchanged.
 */
package com.lantaren.ui.activity.agency

import androidx.activity.ComponentActivity

class SalaryStoreProvider(private val activity: ComponentActivity) : Function0<Any?> {

    override fun invoke(): Any {
        return activity.viewModelStore
    }
}
