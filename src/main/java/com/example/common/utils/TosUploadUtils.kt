/*
 * Uploads local files in two steps: a batch API request returns one token response per file, and
 * then each file is sent by HTTP PUT to the URL in its token response. uploadImagesWithPath and
 * uploadFiles build the MediaUploadInfo list on the IO dispatcher and pass it to upload, which
 * runs both steps in order. Tokens and paths are paired by list index. The token list is returned
 * only when every step succeeded; otherwise the result is null.
 */
package com.example.common.utils

import android.graphics.BitmapFactory
import android.util.Log
import app.model2.MediaUploadInfo
import app.model2.TosUploadFileListBean
import app.model2.UploadFileTokenResponse
import com.example.common.basemvp.base.BaseApplication
import com.example.module_net.response.UserBean
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import com.net.retrofit.http.RetrofitManager2
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.logging.HttpLoggingInterceptor

object TosUploadUtils {

    /**
     * Every PUT in uploadLocalFiles shares this client; logging is off (level NONE), and connect,
     * read and write each time out after 30 seconds.
     */
    val client = run {
        // 配置日志拦截器
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor) // 添加日志拦截器
            .connectTimeout(30, TimeUnit.SECONDS) // 设置连接超时
            .readTimeout(30, TimeUnit.SECONDS) // 设置读取超时
            .writeTimeout(30, TimeUnit.SECONDS) // 设置写入超时
            .build()
    }

    suspend fun getUploadImageTokens(localFiles: ArrayList<MediaUploadInfo>): List<UploadFileTokenResponse>? {
        // The signature is built from the md5 values of the entries that have one, joined in list
        // order with no separator, hashed with md5 and passed through encryptParams.
        val data = TosUploadFileListBean(
            localFiles,
            md5(localFiles.mapNotNull { entry ->
                entry.md5?.let { it }
            }.joinToString("")).encryptParams()
        )
        val response = RetrofitManager2.getApiService().getTosBatchUploadUrls(data)
        // Only code 200 counts as success; any other code shows the server's msg as a toast on the
        // main thread and falls through to return null.
        if (response.code == 200) {
            return response.data
        } else {
            withContext(Dispatchers.Main) {
                AppHelpers.showToast(response.msg)
            }
        }
        return null
    }


    //上传图片
    suspend fun uploadImagesWithPath(paths: List<String>): List<UploadFileTokenResponse>? =
        withContext(Dispatchers.IO) {
            upload(paths.map { path ->
                val file = File(path)
                MediaUploadInfo().apply {
                    setUserId(UserBean.getUserBean()?.getId())
                    setName(file.name)
                    setMd5(FileMd5Util.getFileMd5(BaseApplication.mContext, path))
                    setPath(path)
                    // Fall back to 100 when the bitmap reports no usable size
                    BitmapFactory.decodeFile(path).also {
                        setWidth(if (it != null && it.width > 0) it.width else 100)
                        setHeight(if (it != null && it.height > 0) it.height else 100)
                    }
                    setSize(FileSizeUtil.getFileSize(BaseApplication.mContext, path))
                }
            })
        }

    suspend fun uploadFiles(files: List<ChatReportPicture>): List<UploadFileTokenResponse>? =
        withContext(Dispatchers.IO) {
            upload(files.map { file -> with(ImageRequestFactory) { file.buildRequest() } })
        }

    /**
     * Gets a token per file, then sends each file to its URL. With no tokens, or when a file fails
     * to upload, the result is null.
     */
    private suspend fun upload(mediaInfos: List<MediaUploadInfo>): List<UploadFileTokenResponse>? {
        val tokenResponse = getUploadImageTokens(ArrayList(mediaInfos)) ?: return null
        // A null path drops out here, so the path list becomes shorter than the token list and
        // uploadLocalFiles returns false.
        val pathList = mediaInfos.mapNotNull { it.path }
        return if (uploadLocalFiles(ArrayList(pathList), tokenResponse)) tokenResponse else null
    }


    fun uploadLocalFiles(
        localFiles: ArrayList<String>,
        uploadFiles: List<UploadFileTokenResponse>
    ): Boolean {
        // Paths and tokens are matched by index; with 3 paths and 2 tokens, nothing is uploaded
        // and the result is false.
        if (localFiles.size != uploadFiles.size) {
            return false
        }
        for ((i, entry) in uploadFiles.withIndex()) {
            val url = entry.url
            // An entry whose URL is empty or does not start with http is skipped without an upload
            // and does not count as a failure.
            if (url.isNullOrEmpty() || !url.startsWith("http")) {
                continue
            }
            val file = File("${localFiles[i]}")
            if (!file.isFile) {
                return false
            }
            try {
                val requestBody = file.asRequestBody("application/octet-stream".toMediaType())
                val request = Request.Builder()
                    .url(url)
                    .put(requestBody)
                    .build()

                // execute blocks the calling thread, which is why the public upload functions
                // switch to Dispatchers.IO; the first unsuccessful response stops the loop, and
                // files before it stay uploaded.
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        return false
                    }
                }
            }catch (e:Exception){
                Log.e("TosUploadUtils", "上传文件失败: ${e.message}")
                return false
            }
        }
        return true
    }

}
