/*
 * Passes the clicked view's id to callback, then dismisses the sheet's dialog; all three
 * clickIndex branches do the same, so the index does not change behavior.
 */
package com.lantaren.ui.dialog.agency

import android.view.View

class MembersOperateClickListener(
    private val callback:(Int)->Unit,
    private val sheet: MembersOperateBottomSheet,
    private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickIndex) {
            0 -> {
                // The id comes from v, so one listener type can serve several buttons and callback
                // tells them apart.
                callback(v.id)
                sheet.dialog.dismiss()
            }
            1 -> {
                callback(v.id)
                sheet.dialog.dismiss()
            }
            else -> {
                callback(v.id)
                sheet.dialog.dismiss()
            }
        }
    }
}
