/*
 * Wraps an AgencyTransferActivity so that invoking it finishes that activity.
 */
package com.lantaren.ui.activity.agency

internal class FinishActivityAction(
    private val activity: AgencyTransferActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
