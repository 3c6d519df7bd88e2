package com.lantaren.ui.dialog

import android.view.View
import app.lantaren.binding.LoadingListBinding
import app.device.DeviceInfo2
import app.model.H5Iso3CodeBean
import com.google.gson.Gson

/**
 * Flags 0 and 3 both dismiss. Flag 1 hides the loading bar, and 2 sends the device language to the
 * page. Any other value hides the bar only when the page has loaded.
 */
class H5DialogAction(private val dialog: ActivityH5BottomSheetDialog, private val flag: Int) : Runnable {
    override fun run() {
        if (flag == 0) {
            dialog.dismiss()
        } else if (flag == 1) {
            val binding = dialog.binding as LoadingListBinding
            binding.loadingBar.visibility = View.INVISIBLE
        } else if (flag == 2) {
            val deviceLangCode = DeviceInfo2.language
            val langCodeBean = H5Iso3CodeBean(deviceLangCode)
            // The JSON string is the single argument of the page's getLangCode call.
            val jsonStr = Gson().toJson(langCodeBean)
            if (dialog.jsBridge != null) {
                dialog.jsBridge?.quickCallJs("getLangCode", jsonStr)
            }
        } else if (flag == 3) {
            dialog.dismiss()
        } else {
            if (dialog.pageLoaded) {
                val binding = dialog.binding as LoadingListBinding
                binding.loadingBar.visibility = View.INVISIBLE
            }
        }
    }
}
