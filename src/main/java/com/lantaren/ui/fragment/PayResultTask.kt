/*
 * Ends a wallet payment attempt. Every kind calls onEnabledChanged(false), which undoes the true
 * set when an order is created. Kind 0 also shows the pay-cancelled toast, 1 shows nothing, and
 * any other kind shows the no-product toast.
 */
package com.lantaren.ui.fragment

import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import kotlin.reflect.AppHelpers

class PayResultTask(
    val fragment: LantaRenWalletFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                fragment.onEnabledChanged(false)
                AppHelpers.showToast(getStringRes(R.string.text_pay_cancel))
            }
            1 -> {
                fragment.onEnabledChanged(false)
            }
            else -> {
                fragment.onEnabledChanged(false)
                AppHelpers.showToast(getStringRes(R.string.text_no_product))
            }
        }
    }
}
