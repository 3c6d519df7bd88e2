/*
 * Turns a picked media item into an upload request. It picks the file path that was actually
 * produced (cropped, compressed or original), then fills in name, MD5, path, display dimensions,
 * size and, for timed media, duration. Dimensions come from the crop when cropped; otherwise EXIF
 * orientation decides whether width and height are swapped.
 */
package com.example.common.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.exifinterface.media.ExifInterface
import com.example.common.basemvp.base.BaseApplication
import com.example.module_net.response.UserBean
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import com.luck.picture.lib.config.PictureMimeType as MediaTypes
import app.model2.MediaUploadInfo

object ImageRequestFactory {

    /**
     * Extension on the picked item, so its fields such as mimeType and croppedPath are read
     * directly.
     */
    @JvmStatic
    fun ChatReportPicture.buildRequest(): MediaUploadInfo{
        val bean = MediaUploadInfo()
        bean.setUserId(UserBean.getUserBean()?.getId())
        val isGif = MediaTypes.isGif(mimeType)
        // A crop wins over compression; a compressed GIF still uploads its originalPath, any other
        // compressed item its compressPath.
        val path = when {
            isCropped() -> croppedPath
            isCompressed() -> {
                if (isGif) {
                    originalPath
                } else {
                    compressPath
                }
            }
            else -> originalPath
        }

        bean.setName(fileName)
        // MD5 and size are both taken from the chosen path, so they describe the file that is
        // uploaded.
        bean.setMd5(FileMd5Util.getFileMd5(BaseApplication.mContext, path))
        bean.setPath(path)

        // Cropped dimensions are used as they are, without reading EXIF.
        if (isCropped()) {
            bean.setWidth(cropWidth)
            bean.setHeight(cropHeight)
        } else {
            val context: Context = BaseApplication.mContext
            var degree = 0
            try {
                var exifInterface: ExifInterface? = null
                if (!TextUtils.isEmpty(path)) {
                    // A leading "/" is treated as a file path; anything else is parsed as a
                    // content URI and read through the content resolver.
                    exifInterface = if (path.startsWith("/")) {
                        ExifInterface(path)
                    } else {
                        val uri = Uri.parse(path)
                        context.contentResolver.openInputStream(uri)!!.use { ExifInterface(it) }
                    }
                    val orientation = exifInterface.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                    // Orientations other than the three rotations, mirrored ones included, leave
                    // degree at 0.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                        else -> {}
                    }
                }
            } catch (ex: java.lang.Exception) {
                // ignore
            }
            // A quarter turn swaps the sides: a 4000x3000 image tagged ROTATE_90 is sent as width
            // 3000, height 4000. If reading EXIF fails, degree stays 0 and nothing is swapped.
            if (degree == 90 || degree == 270) {
                bean.setWidth(imageHeight)
                bean.setHeight(imageWidth)
            } else {
                bean.setWidth(imageWidth)
                bean.setHeight(imageHeight)
            }
        }

        bean.setSize(FileSizeUtil.getFileSize(BaseApplication.mContext, path))

        if (MediaTypes.hasDuration(mimeType)) {
            bean.setDuration(duration)
        }
        return bean
    }
}
