package com.example.common.view.dialog

import android.view.View

/**
 * 点击事件
 *
 * @property dialog LantaRenTipsDialog
 * @property branch Int
 */
class LantaRenTipsClickListener(
    @JvmField val dialog: LantaRenTipsDialog,
    @JvmField val branch: Int
) : View.OnClickListener {
    /**
     * branch 0 is confirm and any other value is cancel. Each callback runs before the dialog is
     * dismissed, and the dismissal is allowed after state is saved.
     */
    override fun onClick(v: View?) {
        when (branch) {
            0 -> {
                dialog.onConfirm?.invoke()
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                dialog.onCancel?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
