/*
 * Bottom-sheet camera action: dismisses the sheet first, then opens the camera through
 * PictureSelectorHelper with an H5ActivityCallback for this activity, tagged 1.
 */
package com.example.common.view.web

import com.example.common.utils.pictureSelector.PictureSelectorHelper
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ShowChooseImageBottomSheet1(private val dialog: BottomSheetDialog,private val activity: H5WebActivity):()->Unit {
    override fun invoke() {
        dialog.dismiss()
        PictureSelectorHelper.openCamera(activity, H5ActivityCallback(activity,1))
    }
}
