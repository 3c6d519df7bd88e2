package com.lantaren.ui.dialog.pk

import android.view.View
import com.example.common.basemvp.dialog.BaseDialogFragment

/**
 * kind 0 must pair with LantaRenPKRankingDialog and other kinds with LantaRenPKResultDialog, or
 * the cast throws.
 */
class PkDialogDismissListener(private val dialog: BaseDialogFragment<*>, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (dialog as LantaRenPKRankingDialog).dismissAllowingStateLoss()
            else -> (dialog as LantaRenPKResultDialog).dismissAllowingStateLoss()
        }
    }
}
