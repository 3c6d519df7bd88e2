/*
 * Calls onEnabledChanged(false), then maps the activity's current policy to its name and passes
 * that name to the view model's updatePolicy.
 */
package com.lantaren.ui.activity.agency

import kotlin.Unit

internal class SalaryPolicyChangeHandler(val activity: AgencySalaryPolicySettingActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onEnabledChanged(false)
        val string = when (activity.policy) {
            SalaryPolicy.COMMON -> "COMMON"
            SalaryPolicy.FREE -> "FREE"
        }
        activity.viewModel.updatePolicy(string)
    }
}
