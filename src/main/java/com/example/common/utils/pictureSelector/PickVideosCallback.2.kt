package com.example.common.utils.pictureSelector

import androidx.fragment.app.FragmentActivity
import listener.ResultCallback
import mediaselect.MediaSelector
import mediaselect.SelectionBuilder
import permissionresult.PickResultListener
import app.device.PreferenceStore

class PickVideosCallback(
    private val helper: PictureSelectorUtils,
    private val callback: () -> Unit,
    private val activity: FragmentActivity,
    private val videoListener: ResultCallback
) : PickResultListener {

    /**
     * A denied permission opens the system picker through callback instead.
     */
    override fun onResult(allGranted: Boolean, granted: ArrayList<*>, denied: ArrayList<*>) {
        if (!allGranted) {
            callback()
            return
        }
        val res = kotlin.runCatching {
            val selector = MediaSelector(activity)
            val builder = SelectionBuilder(selector, 2)
            builder.config.apply {
                imageEngine = ScaleOnLayoutChangeListener()
                isMultiple = false
                compressEngine = ImageCompressEngine(quality = 100)
                isCompressEnabled = true
                // 按已保存的语言设置选择器语言
                val languageId = PreferenceStore.getInt(-2, "LANGUAFE")
                // Same mapping as the image picker. An unset value (-2) gives 2.
                language = if (languageId == 6) 9 else if (languageId == 7) 8 else if (languageId == 5) 10 else if (languageId != 0) 2 else 0
                // Exactly one video per selection.
                maxCount = 1
            }

            builder.start(videoListener)
        }
        // Any exception while configuring or starting the picker falls back to the system picker.
        if (res.isFailure) {
            callback()
        }
    }
}
