/*
 * Handles the result of one crop step when images are cropped one after another. When the crop
 * succeeds and the output file exists, it writes the cropped path, size, offsets and aspect ratio
 * onto cropInfo. It then calls MediaPickerHelper.cropImagesFrom with index + 1 to crop the next
 * item in selectedList. When the crop is cancelled or fails, it deletes the output file and calls
 * callback. launcherRef must hold the launcher before any result arrives, because every result
 * unregisters it first.
 */
package com.example.common.utils.pictureSelector

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import utils.MediaMetadata2
import java.io.File
import kotlin.jvm.internal.Ref

class CropResultCallback(
    private val launcherRef: Ref.ObjectRef<Any?>,
    private val outputFile: File,
    private val callback: () -> Unit,
    private val activity: FragmentActivity,
    private val cropInfo: ChatReportPicture,
    private val index: Int,
    private val selectedList: ArrayList<ChatReportPicture>,
    private val next: (Any?) -> Unit
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult

        // The launcher is unregistered on every result, success or not, so each crop step frees
        // its own registration. If launcherRef is still empty at this point, this throws.
        val launcher = launcherRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property launcher has not been initialized")
        (launcher as ActivityResultLauncher<*>).unregister()

        val resultIntent = if (activityResult.resultCode == Activity.RESULT_OK) activityResult.data else null
        // Success needs all three: RESULT_OK, the uCrop output Uri extra, and the file on disk. If
        // any one is missing, the else branch runs.
        if (resultIntent != null && resultIntent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri") != null && outputFile.exists()) {
            val croppedPath = outputFile.absolutePath

            // 图片元数据提取
            val imageMetaData = MediaMetadata2.getImageInfo(activity, croppedPath)
            // 设置全新的图片信息
            cropInfo.cropPath = croppedPath
            cropInfo.isCropped = true
            // 获取裁剪后的图片宽
            var imageWidth = resultIntent.getIntExtra("com.yalantis.ucrop.ImageWidth", -1)
            // A missing width extra reads as -1. A missing or zero value falls back to the width
            // decoded from the file, so an absent extra with metadata width 800 stores 800.
            if (imageWidth <= 0) {
                imageWidth = imageMetaData.width
            }
            cropInfo.cropWidth = imageWidth
            // 获取裁剪后的图片高
            var imageHeight = resultIntent.getIntExtra("com.yalantis.ucrop.ImageHeight", -1)
            if (imageHeight <= 0) {
                imageHeight = imageMetaData.height
            }
            cropInfo.cropHeight = imageHeight
            // 图片偏移地址
            cropInfo.cropOffsetX = resultIntent.getIntExtra("com.yalantis.ucrop.OffsetX", 0)
            cropInfo.cropOffsetY = resultIntent.getIntExtra("com.yalantis.ucrop.OffsetY", 0)
            var aspectRatio = resultIntent.getFloatExtra("com.yalantis.ucrop.CropAspectRatio", 0f)
            cropInfo.cropAspectRatio = aspectRatio

            // cropInfo is fully updated before moving on. The chain continues with the next
            // position in the same list.
            MediaPickerHelper.cropImagesFrom(
                selectedList,
                next,
                activity,
                callback,
                index + 1
            )
        } else {
            // The partial output is removed and callback runs here. This path does not advance to
            // later items in selectedList.
            outputFile.delete()
            callback()
        }
    }
}
