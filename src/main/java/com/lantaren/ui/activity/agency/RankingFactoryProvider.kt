/*
 * Returns the activity's default view model factory on each invocation.
 */
package com.lantaren.ui.activity.agency

import androidx.activity.ComponentActivity

class RankingFactoryProvider(private val activity: ComponentActivity) : Function0<Any?> {

    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
