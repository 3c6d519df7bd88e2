/*
 * Bottom-sheet cancel action: dismisses the sheet, then callbackChooseImageCancel passes null to
 * the page's chooseImageResult.
 */
package com.example.common.view.web

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ShowChooseImageBottomSheet3(private val dialog: BottomSheetDialog,private val activity: H5WebActivity):()->Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.callbackChooseImageCancel()
    }
}
