/*
 * Opens the system image picker for the number of images still allowed, or returns the existing
 * selection at once when the limit is already reached. Picked results go to PickImagesCallback,
 * which receives the remaining count, the full limit, the earlier selection and the caller's
 * callback.
 */
package com.example.common.utils.pictureSelector

import androidx.activity.result.contract.ActivityResultContracts
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import androidx.fragment.app.FragmentActivity

/**
 * 打开图片选择器
 */
class OpenImageSystemPicker(
    private val maxCount : Int,
    private val mediaType : Int,
    private val pickerMode: Int,
    private val callback: ResultCallback<ChatReportPicture>,
    private val activity: FragmentActivity,
    private val selectData: MutableList<ChatReportPicture>?,
    private val pictureSelectorEngine: Boolean,
    private val compress: Boolean,
) :
    () -> Unit {
    override fun invoke() {
        // Multiple selection is enabled only when mediaType is 2.
        val authorOnly = mediaType == 2
        // A maxCount below 1 is treated as 1, and the earlier selection is cut to that limit.
        val selectedList = (selectData.orEmpty()).take(if (maxCount < 1) {
            1
        } else {
            maxCount
        })
        val confirmSize = if (maxCount < 1) {
            1
        } else {
            maxCount
        }
        // For example, maxCount 9 with 3 selected leaves 6 to pick. With maxCount 3 and 4
        // selected, the list is cut to 3 and 0 remain.
        val remainingMaxSize = (confirmSize - selectedList.size).let { if (it < 0) 0 else it }
        // With nothing left to pick, the callback gets a copy of the trimmed selection and no
        // picker opens.
        if(remainingMaxSize == 0){
            callback.onResult(ArrayList(selectedList))
        }else{
            MediaPickerHelper.launchPicker(
                activity = activity,
                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
                maxSelectNum = remainingMaxSize,
                enableMultiSelect = authorOnly,
                callback = PickImagesCallback(
                    maxCount = remainingMaxSize,
                    requestCode = pickerMode,
                    limit = maxCount,
                    callback = callback,
                    activity = activity,
                    selected = selectedList,
                    allowGif = pictureSelectorEngine,
                    multiple = compress,
                )
            )
        }
    }
}
