/*
 * Handles a click on the apply-agency screen. Whatever actionType holds, it calls
 * onEnabledChanged(true) on the activity and then createApplyCheck on the view model.
 */
package com.lantaren.ui.activity

import android.view.View

class ApplyAgencyClickListener(
    private val activity: ApplyAgencyActivity,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                activity.onEnabledChanged(true)
                activity.viewModel.createApplyCheck()
            }
            else -> {
                activity.onEnabledChanged(true)
                activity.viewModel.createApplyCheck()
            }
        }
    }
}
