package com.example.common.utils.pictureSelector

import androidx.fragment.app.FragmentActivity
import listener.ResultCallback
import mediaselect.MediaSelector
import mediaselect.SelectionBuilder
import permissionresult.PickResultListener
import app.device.PreferenceStore

class PickImagesCallback(
    private val helper: PictureSelectorUtils,
    private val callback: () -> Unit,
    private val activity: FragmentActivity,
    private val quality: Int,
    private val multiSelect: Boolean,
    private val selectedList: List<*>?,
    private val cropEnabled: Boolean,
    private val maxSelect: Int,
    private val defaultMode: Int,
    private val showCamera: Boolean,
    private val finishCallback: ResultCallback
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
            val builder = SelectionBuilder(selector, 1)
            builder.config.apply {
                imageEngine = ScaleOnLayoutChangeListener()
                compressEngine = ImageCompressEngine(quality)
                isCompressEnabled = true
                isMultiple = multiSelect
                selectedList?.let {
                    selectedItems.addAll(it)
                }
                // With cropping on, the crop is fixed to 1:1. null means no crop aspect is set.
                cropAspect = if (cropEnabled) FloatSize() else null
                // 按已保存的语言设置选择器语言
                val languageId = PreferenceStore.getInt(-2, "LANGUAFE")
                // Maps 6→9, 7→8 and 5→10, any other non-zero value→2, and 0→0. An unset value
                // reads as -2 and gives 2.
                language = if (languageId == 6) 9 else if (languageId == 7) 8 else if (languageId == 5) 10 else if (languageId != 0) 2 else 0
                mimeTypes.add("image/gif")
                mimeTypes.add("image/webp")
                // This reads selectionMode before defaultMode is assigned below.
                maxCount = if (selectionMode == 1) {
                    1
                } else {
                    maxSelect
                }
                selectionMode = defaultMode
                // After defaultMode is applied, mode 1 always caps the count at 1. Other modes
                // keep the value from above.
                maxCount = if (selectionMode == 1) 1 else maxCount
                isCameraShown = showCamera
                previewEnabled = false
                soundEnabled = false
            }

            builder.start(finishCallback)
        }
        // Any exception while configuring or starting the picker falls back to the system picker.
        if (res.isFailure) {
            callback()
        }
    }
}
