/*
 * Handles the in-game tips dialog's buttons: id 0 only dismisses, and any other id enters the
 * dialog's room through EnterLantaRenUtils when a room id is set, then dismisses.
 */
package com.example.common.view.dialog

import android.view.View
import com.example.common.utils.EnterLantaRenUtils

class TipsClickListener(
    private val dialog: LantaRenInGameTipsDialog,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }

            else -> {
                // The check reads the dialog's parent fragment manager, so it runs before the
                // dismissal; with no room id only the dismissal happens.
                dialog.roomId?.let {
                    EnterLantaRenUtils.checkLantaRen(
                        dialog.parentFragmentManager,
                        it,
                        ""
                    )
                }
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
