/*
 * Handles a click for one of two dialogs, chosen by the type given at construction: type 0 hides
 * the volume view and divider of a LantaRenPlayMusicDialog, and any other type dismisses a
 * LantaRenTipDialog allowing state loss.
 */
package com.lantaren.ui.dialog.lantaren

import android.view.View
import com.example.common.basemvp.dialog.BaseDialogFragment

class DialogClickListener(val fragment: BaseDialogFragment<*>, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Type 0 requires a LantaRenPlayMusicDialog; every other type requires a
            // LantaRenTipDialog, or the cast throws.
            0 -> {
                with(fragment as LantaRenPlayMusicDialog) {
                    mBinding!!.volumeView.visibility = View.GONE
                    mBinding!!.divider.visibility = View.GONE
                }
            }

            else -> {
                (fragment as LantaRenTipDialog).dismissAllowingStateLoss()
            }
        }
    }
}
