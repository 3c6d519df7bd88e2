/*
 * Uploads local images by running on the IO dispatcher, building a MediaUploadInfo record for each
 * input, asking the server for upload tokens with getUploadImageTokens, and then passing the
 * record paths and tokens to uploadLocalFiles. Both upload entry points return the token list only
 * when the upload reports success, and null otherwise.
 */
package com.example.common.utils

import android.graphics.BitmapFactory
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import app.model2.ApiResponse
import app.model2.MediaUploadInfo
import app.model2.UploadFileTokenResponse
import com.example.common.basemvp.base.BaseApplication
import com.example.module_net.response.UserBean
import java.io.File
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TosUploadUtils {
    suspend fun uploadImagesWithPath(
        paths: List<String>,
    ): List<UploadFileTokenResponse>? {
        val result = withContext(Dispatchers.IO) {
            val mediaInfos = paths.map { path ->
                val file = File(path)
                MediaUploadInfo().apply {
                    userId = UserBean.getUserBean()?.getId()
                    name = file.name
                    md5 = FileMd5Util.getFileMd5(BaseApplication.mContext, path)
                    this.path = path
                    // Fall back to 100 when the bitmap reports no usable size
                    BitmapFactory.decodeFile(path).also {
                        // decodeFile gives null for a file it cannot decode, so an unreadable
                        // image is recorded as 100 by 100 rather than failing.
                        val imageWidth = if (it != null && it.width > 0) it.width else 100
                        val imageHeight = if (it != null && it.height > 0) it.height else 100
                        width = imageWidth
                        height = imageHeight
                    }
                    size = FileSizeUtil.getFileSize(BaseApplication.mContext, path)
                }
            }
            // A null token list ends the IO block early with null, so nothing is uploaded without
            // tokens.
            val tokenResponse = getUploadImageTokens(mediaInfos) ?: return@withContext null
            // Paths are taken from the built records, so a record whose path is null is left out
            // of the upload list.
            val pathList = mediaInfos.mapNotNull { it.path }
            val success = uploadLocalFiles(pathList, tokenResponse)
            if (success) tokenResponse else null
        }
        return result
    }

    /**
     * Records are built by ImageRequestFactory here instead of being read from disk as in
     * uploadImagesWithPath.
     */
    suspend fun uploadFiles(
        files: List<ChatReportPicture>,
    ): List<UploadFileTokenResponse>? {
        val result = withContext(Dispatchers.IO) {
            val mediaInfos = files.map { file ->
                ImageRequestFactory.buildRequest(file)
            }
            val tokenResponse = getUploadImageTokens(mediaInfos) ?: return@withContext null
            val pathList = mediaInfos.mapNotNull { it.path }
            val success = uploadLocalFiles(pathList, tokenResponse)
            if (success) tokenResponse else null
        }
        return result
    }

    suspend fun getUploadImageTokens(
        mediaInfos: List<MediaUploadInfo>,
    ): List<UploadFileTokenResponse>? {
        val response: ApiResponse<List<UploadFileTokenResponse>> =
            UploadRepository.getUploadImageTokens(mediaInfos)
        // On failure the data is ignored and the message is shown instead.
        if (response.isSuccess()) {
            return response.data
        }
        // Report the server message on the main thread
        withContext(Dispatchers.Main) {
            AppHelpers.showToast(response.msg)
        }
        // Null is how both upload methods detect a failed token request.
        return null
    }
}
