/*
 * Supplies CreationExtras for view model creation. It returns the producer's result when a
 * producer is given and that result is non-null, and otherwise falls back to the activity's
 * default creation extras.
 */
package com.lantaren.ui.activity.agency

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class RankingExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        if (this@RankingExtrasProvider.extrasProducer != null) {
            val it = this@RankingExtrasProvider.extrasProducer.invoke()
            if (it != null) {
                return it
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
