package com.example.common.view.dialog

import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes

/**
 * Ends the loading state of a PayChannelDialog, with kind choosing the follow-up: 0 and 1 only
 * stop loading, 2 also shows the pay-cancelled toast, and any other kind shows the no-product
 * toast.
 */
class PayChannelDialogTask(private val dialog: PayChannelDialog, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> dialog.setLoading(false)
            1 -> dialog.setLoading(false)
            2 -> {
                dialog.setLoading(false)
                kotlin.reflect.AppHelpers.showToast(R.string.text_pay_cancel.getStringRes())
            }
            else -> {
                dialog.setLoading(false)
                kotlin.reflect.AppHelpers.showToast(R.string.text_no_product.getStringRes())
            }
        }
    }
}
