/*
 * Function object that finishes the given activity when invoked.
 */
package com.lantaren.ui.activity.agency

internal class InitDataFinishAction(
    private val activity: AgencyWithdrawAgentConfirmAgainActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
