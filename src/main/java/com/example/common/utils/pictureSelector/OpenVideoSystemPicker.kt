package com.example.common.utils.pictureSelector

import mediapicker.PickerKind
import androidx.fragment.app.FragmentActivity
import com.selrevik.module_main.ui.fragment.edUserInfo.EdUserInfoVideoListener

/**
 * 打开视频选择器
 */
class OpenVideoSystemPicker(
    private val activity: FragmentActivity,
    private val callback: EdUserInfoVideoListener,
) :
    () -> Unit {
    override fun invoke() {
        // Exactly one video can be picked, and the same limit goes to both the picker and the
        // callback. authorOnly is always false for video.
        val remainingMaxSize = 1
        MediaPickerHelper.launchPicker(
            activity = activity,
            kind = PickerKind.Video,
            maxCount = remainingMaxSize,
            authorOnly = false,
            callback = PickVideosCallback(
                activity = activity,
                maxSize = remainingMaxSize,
                callback = callback,
            )
        )
    }
}
