/*
 * Runnable that runs one of four follow-up actions on a fragment, chosen by an integer id. Ids 0
 * to 2 switch the first-charge fragment's enabled state off, and ids 1 and 2 also show a toast.
 * Any other id dismisses a payment status dialog.
 */
package com.example.common.view.dialog

import androidx.fragment.app.Fragment
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import kotlin.reflect.AppHelpers

class DelayedDialogAction(
    private val id: Int, private val fragment: Fragment
) : Runnable {
    override fun run() {
        // Each branch casts the fragment to its own type, so the id must match the fragment passed
        // in or a ClassCastException is thrown.
        when (id) {
            0 -> {
                (fragment as FirstChargeFragment).onEnabledChanged(false)
            }

            1 -> {
                (fragment as FirstChargeFragment).onEnabledChanged(false)
                AppHelpers.showToast(getStringRes(R.string.text_pay_cancel))
            }
            2 -> {
                (fragment as FirstChargeFragment).onEnabledChanged(false)
                AppHelpers.showToast(getStringRes(R.string.text_no_product))
            }
            else -> {
                (fragment as PayOrderStatusDialog).dismissAllowingStateLoss()
            }
        }
    }
}
