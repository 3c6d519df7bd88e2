package com.example.common.utils.pictureSelector

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture

/**
 * 选择图片、视频（各页面调用的入口，实际工作交给 PictureSelectorUtils）
 */
object PictureSelectorHelper {

    fun openImage(
        activity: FragmentActivity,
        maxSelectNum: Int = 1,
        isNeedCrop: Boolean = false,
        page: Int = 1,
        selectedList: List<ChatReportPicture>? = null,
        callback: ResultCallback<ChatReportPicture>
    ) = PictureSelectorUtils.openImage(
        activity, maxSelectNum, true, maxSelectNum > 1, page, selectedList, isNeedCrop, callback = callback
    )

    /** The same, for callers that also pass the size they display the picked image at; the picker does not use it. */
    fun openImage(
        activity: FragmentActivity,
        maxSelectNum: Int,
        isNeedCrop: Boolean,
        page: Int,
        selectedList: List<ChatReportPicture>?,
        callback: ResultCallback<ChatReportPicture>,
        @Suppress("UNUSED_PARAMETER") displaySize: Int
    ) = openImage(activity, maxSelectNum, isNeedCrop, page, selectedList, callback)

    fun openCamera(activity: FragmentActivity, callback: ResultCallback<ChatReportPicture>) =
        openImage(activity, callback = callback)

    fun openGallery(
        activity: FragmentActivity, maxSelectNum: Int, isNeedCrop: Boolean, page: Int,
        selectedList: List<ChatReportPicture>?, callback: ResultCallback<ChatReportPicture>
    ) = openImage(activity, maxSelectNum, isNeedCrop, page, selectedList, callback)

    fun selectPictures(
        activity: FragmentActivity, maxSelectNum: Int, isNeedCrop: Boolean, page: Int,
        selectedList: List<ChatReportPicture>?, callback: ResultCallback<ChatReportPicture>
    ) = openImage(activity, maxSelectNum, isNeedCrop, page, selectedList, callback)

    fun openVideo(activity: FragmentActivity, callback: ResultCallback<ChatReportPicture>) =
        PictureSelectorUtils.openVideo(activity, callback)
}
