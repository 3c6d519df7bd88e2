/*
 * Entry points for choosing videos and images from a FragmentActivity. openVideo and openImage
 * first build a lambda that opens the system picker. They then ask needsStoragePermission whether
 * READ_EXTERNAL_STORAGE must be requested. If it must, the request goes out with a callback object
 * holding that lambda and the picker options. If no request is needed, or making the request
 * throws, the lambda is invoked at once. pickImages instead builds a media permission request and
 * passes it, with a TaggedCallback, to CommonUtils.setDefaultAdapters.
 */
package com.example.common.utils.pictureSelector

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.callbacks.TaggedCallback
import com.example.common.utils.AppUtils as CommonUtils
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import mediaaccess.MediaPermissions
import draterel.PermissionRequester
import androidx.activity.result.contract.ActivityResultContracts

/**
 * 获取视频、图片
 */
object PictureSelectorUtils {

    /**
     * 判断是否需要先申请存储读取权限。
     *
     * @param activity 调用权限检查的活动
     *
     * @return 仅在 API 32 及以下且各项选择器检查都不通过时返回 true；检查出错时返回 false
     */
    private fun needsStoragePermission(activity: FragmentActivity): Boolean {
        // On API 33 and above this always answers false. Below that, it answers true only when the
        // photo picker is unavailable. For example, API 30 without the photo picker gives true. If
        // the availability check throws, the result is false, so the picker opens without asking.
        return if (Build.VERSION.SDK_INT > 32) false else kotlin.runCatching {
            !ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)
        }.getOrDefault(false)
    }

    /**
     * 选择视频。
     *
     * 需要时先申请存储读取权限，授权后打开选择器；
     * 未授权、不需要权限或申请出错时直接打开系统选择器。
     */
    fun openVideo(activity: FragmentActivity, videoListener: ResultCallback<ChatReportPicture>) {
        // The picker lambda is created before the check, so every path opens the same configured
        // picker.
        val openSystemPicker = OpenVideoSystemPicker(activity, videoListener)
        if (needsStoragePermission(activity)) {
            val res = kotlin.runCatching {
                val requestResult1 =
                    PermissionRequester(activity).requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                requestResult1.request(
                    PickVideosCallback(
                        this,
                        openSystemPicker,
                        activity,
                        videoListener
                    )
                )
            }
            // runCatching covers exceptions thrown while building or sending the request. On
            // failure the picker opens directly, without the permission.
            if (res.isFailure) {
                openSystemPicker.invoke()
            }
        } else {
            openSystemPicker.invoke()
        }
    }

    /**
     * 申请媒体读取权限，结果交由 TaggedCallback 处理。
     */
    fun pickImages(activity: FragmentActivity, callback: ResultCallback<ChatReportPicture>) {
        // The request and the callback are built here and handed over together. Handling of the
        // permission result happens inside TaggedCallback.
        CommonUtils.setDefaultAdapters(
            PermissionRequester(activity).buildRequest(listOf(MediaPermissions.permissionFor(4))),
            TaggedCallback(8, activity, callback)
        )
    }

    /**
     * 选择图片。
     *
     * 需要时先申请存储读取权限，授权后打开选择器；
     * 未授权、不需要权限或申请出错时直接打开系统选择器。
     */
    fun openImage(
        activity: FragmentActivity,
        maxSelect: Int = 1,
        showCamera: Boolean,
        multiSelect: Boolean,
        defaultMode: Int = 1,
        selectedList: List<*>? = null,
        cropEnabled: Boolean = true,
        quality: Int = 100,
        callback: ResultCallback<ChatReportPicture>
    ) {
        val openSystemPicker = OpenImageSystemPicker(
            maxSelect,
            defaultMode,
            quality,
            callback,
            activity,
            selectedList as MutableList<ChatReportPicture>?,
            showCamera,
            cropEnabled
        )
        if (needsStoragePermission(activity)) {
            val res = kotlin.runCatching {
                val requestResult1 =
                    PermissionRequester(activity).requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                // The callback receives the picker lambda plus every option, including
                // multiSelect, which the picker lambda itself is not given.
                requestResult1.request(
                    PickImagesCallback(
                        this,
                        openSystemPicker,
                        activity,
                        quality,
                        multiSelect,
                        selectedList,
                        cropEnabled,
                        maxSelect,
                        defaultMode,
                        showCamera,
                        callback
                    )
                )
            }
            if (res.isFailure) {
                openSystemPicker.invoke()
            }
        } else {
            openSystemPicker.invoke()
        }
    }

}
