package com.example.common.utils

import android.util.Log
import app.model2.MediaUploadInfo
import app.model2.TosUploadFileListBean
import app.model2.UploadFileTokenResponse
import com.net.retrofit.http.RetrofitManager2
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.logging.HttpLoggingInterceptor

object TosUploadUtils {

    /**
     * Shared by every upload so connections are pooled. Level NONE means the interceptor logs
     * nothing, and each timeout applies to a single phase of the call.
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
        // The signature is the md5 of all entry md5 strings joined in list order. Entries with a
        // null md5 are left out, so reordering the files changes the signature.
        val data = TosUploadFileListBean(
            localFiles,
            encryptParams(
                md5(localFiles.mapNotNull { entry ->
                    entry.md5?.let { it }
                }.joinToString(""))
            )
        )
        val response = RetrofitManager2.getApiService().getTosBatchUploadUrls(data)
        if (response.code == 200) {
            return response.data
        } else {
            // The error report is switched to the main thread. The caller then gets null, the same
            // as for a missing data field.
            withContext(Dispatchers.Main) {
                reportUploadError(response)
            }
        }
        return null
    }


    //上传图片
    suspend fun uploadImagesWithPath(localFiles: List<String>): List<UploadFileTokenResponse> {
        return withContext(Dispatchers.IO) { buildUploadList(localFiles) }
    }

    suspend fun uploadFiles(localFiles: List<String>): List<UploadFileTokenResponse> =
        withContext(Dispatchers.IO) { buildUploadList(localFiles) }




    private fun buildUploadList(localFiles: List<String>): List<UploadFileTokenResponse> =
        localFiles.map { filePath ->
            UploadFileTokenResponse(uploadFileName = filePath)
        }


    /**
     * Pairs files and targets by index, so both lists must be in the same order.
     */
    fun uploadLocalFiles(
        localFiles: ArrayList<String>,
        uploadFiles: List<UploadFileTokenResponse>
    ): Boolean {
        // A length mismatch means the index pairing would be wrong, so the call fails before any
        // upload.
        if (localFiles.size != uploadFiles.size) {
            return false
        }
        for ((i, entry) in uploadFiles.withIndex()) {
            val url = entry.url
            // Entries without an http URL are skipped and count as success.
            if (url.isNullOrEmpty() || !url.startsWith("http")) {
                continue
            }
            val file = File("${localFiles[i]}")
            if (!file.isFile) {
                return false
            }
            // Stops at the first failure. Files already sent are not undone.
            try {
                val requestBody = file.asRequestBody("application/octet-stream".toMediaType())
                val request = Request.Builder()
                    .url(url)
                    .put(requestBody)
                    .build()

                // This is a blocking call, so it must be made off the main thread.
                val response = client.newCall(request).execute()
                if (!response.isSuccessful) {
                    return false
                }
            }catch (e:Exception){
                Log.e("TosUploadUtils", "上传文件失败: ${e.message}")
                return false
            }
        }
        return true
    }

}
