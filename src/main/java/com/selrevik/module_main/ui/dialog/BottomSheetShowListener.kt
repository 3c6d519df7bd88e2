/*
 * Styles the trade options bottom sheet when its dialog appears: it clears the container's
 * background and makes the sheet draggable, hideable and fully expanded.
 */
package com.selrevik.module_main.ui.dialog

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(val sheet: TradeOptionsBottomSheet) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // The dialog is read from the sheet, not from the callback argument; the cast throws if
        // the sheet's dialog is not a BottomSheetDialog.
        val dialog = sheet.dialog as BottomSheetDialog
        // If the Material sheet container is not found, the sheet is left unchanged.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        bottomSheet.background = null
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.isDraggable = true
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
