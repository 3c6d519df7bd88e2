/*
 * Click listener that opens the withdraw-center activity's date picker, whichever type it was
 * built with.
 */
package com.lantaren.ui.activity.bd

import android.view.View

class AgencyWithdrawCenterClickListener(private val activity: BDAgencyWithdrawCenterActivity,private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.showDatePicker()
            }
            else -> {
                activity.showDatePicker()
            }
        }
    }
}
