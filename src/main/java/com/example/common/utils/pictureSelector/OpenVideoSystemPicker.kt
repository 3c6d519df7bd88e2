package com.example.common.utils.pictureSelector

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture

/**
 * 打开视频选择器
 */
class OpenVideoSystemPicker(
    private val activity: FragmentActivity,
    private val callback: ResultCallback<ChatReportPicture>,
) :
    () -> Unit {
    override fun invoke() {
        // Exactly one video can be picked, and the same limit goes to both the picker and the
        // callback. Multiple selection is always off for video.
        val remainingMaxSize = 1
        MediaPickerHelper.launchPicker(
            activity = activity,
            mediaType = ActivityResultContracts.PickVisualMedia.VideoOnly,
            maxSelectNum = remainingMaxSize,
            enableMultiSelect = false,
            callback = PickVideosCallback(
                activity = activity,
                maxCount = remainingMaxSize,
                listener = callback,
            )
        )
    }
}
