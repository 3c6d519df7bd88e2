/*
 * Sets the user's avatar from either a picked media item or an image downloaded from a URL. Both
 * paths upload the image first, then pass the first returned id to upUserAvatar. upUserAvatar
 * updates the profile with that id and refreshes the cached UserBean data. downFile streams the
 * image into the app's external pictures directory, has the media scanner index it, then uploads
 * it. A single retry counter, guarded by the object's lock, is shared by download and
 * profile-update failures, so a failure in one flow uses up attempts of the other.
 */
package com.example.common.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import android.media.MediaScannerConnection
import android.os.Environment
import com.example.common.basemvp.base.BaseApplication
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import app.model.UserProfileRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import util.isPathValid
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executors
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest

object UploadAvatarUtils {

    // Shared by download retries and profile update retries
    private var retryCount: Int = 0

    /**
     * Starting from zero, successive failures return true, true, then false. That allows two
     * retries after the first failure; the third failure resets the counter so the next flow
     * starts fresh.
     */
    private fun shouldRetry(): Boolean = synchronized(this) {
        retryCount += 1
        if (retryCount < 3) {
            true
        } else {
            retryCount = 0
            false
        }
    }

    /**
     * Called on every success so a later failure sequence gets its full allowance again.
     */
    private fun resetRetry() = synchronized(this) { retryCount = 0 }

    /**
     * Runs in a main-thread coroutine and uses only the first uploaded item's id. A null result,
     * an empty list or a null id ends the flow with no profile update.
     */
    fun uploadAvatarToQiNiu(localMedia: ChatReportPicture) {
        MainScope().launch {
            val uploadFiles = TosUploadUtils.uploadFiles(listOf(localMedia))
            uploadFiles?.let {
                it.firstOrNull()?.let {
                    val realKey = it.id
                    if (realKey != null) {
                        upUserAvatar(realKey)
                    }
                }
            }
        }
    }

    // Sets the uploaded key as avatar, then refreshes the cached user info; retries while the count is below 3
    private fun upUserAvatar(realKey: String) {
        val request = UserProfileRequest(
            avatarFileId = realKey
        )
        // On success the counter resets and user details are fetched again to update UserBean. No
        // error handler is given for that refresh call.
        RetrofitManager2.getApiService().updateUserInfo(request).subscribeRequest(
            onSuccess = {
                resetRetry()
                RetrofitManager2.getApiService().getUserDetailInfo().subscribeRequest(
                    onSuccess = {
                        UserBean.setUserBean(it?.data?.user)
                        UserBean.setUserInfo(it?.data?.info)
                    }
                )
            },
            onError = { _: Int, _: String ->
                if (shouldRetry()) {
                    // Retries with the same key, so the upload is not repeated.
                    upUserAvatar(realKey)
                }

            }, disableLog = true
        )
    }

    fun downFile(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        // The trailing separator is added only when the directory resolves and passes isPathValid;
        // File(path, fileName) joins the parts either way.
        var path = BaseApplication.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
        if (path != null && isPathValid(path)) {
            if (path?.endsWith("/") == false) {
                path += "/"
            }
        }
        // The millisecond timestamp gives each attempt, including retries, its own file name.
        val fileName = "avatar_${System.currentTimeMillis()}.jpg"
        // A new single-thread executor is created per call; it only builds the request and
        // enqueues it, while OkHttp delivers the callbacks on its own threads.
        val executor = Executors.newSingleThreadExecutor() // 在这里创建一个单线程的执行器
        executor.execute {
            val okHttpClient = OkHttpClient()
            val request = Request.Builder()
                .url(url)
                .build()
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A retry reruns downFile from the start, with a new executor, client and file
                    // name.
                    if (shouldRetry()) {
                        downFile(url)
                    } else {
                        showToast(com.emicaluclator.loancalculations.R.string.text_fail)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        resetRetry()
                        val inputStream = response.body?.byteStream()
                        val fileDir = File(path)
                        if (!fileDir.exists()) { //如果不存在，那就建立这个文件夹
                            fileDir.mkdir()
                        }
                        var file = File(path, fileName)
                        // Removes a leftover file with the same name so the write starts from an
                        // empty file.
                        if (file.exists()) {
                            file.delete()
                            file = File(path, fileName)
                        }

                        inputStream!!.use { input ->
                            FileOutputStream(file).use { outputStream ->
                                val buffer = ByteArray(4096)
                                var bytesRead: Int
                                // The also block stores the count before the comparison, so each
                                // chunk of up to 4096 bytes is written until read returns -1.
                                while (input.read(buffer).also { bytesRead = it } != -1) {
                                    outputStream.write(buffer, 0, bytesRead)
                                }
                            }
                        }

                        // Moves to the main thread before scanning the file and launching the
                        // upload coroutine.
                        Observable.just(file.path)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { path ->
                                path?.let {
                                    // Registers the saved file with the media store so gallery
                                    // apps can list it; no MIME types or completion callback are
                                    // given.
                                    MediaScannerConnection.scanFile(
                                        BaseApplication.mContext, arrayOf(path), null,
                                        null
                                    )

                                    MainScope().launch {
                                        val list = TosUploadUtils.uploadImagesWithPath(listOf(path))
                                        list?.let {
                                            it.firstOrNull()?.let {
                                                val realKey = it.id
                                                if (realKey != null) {
                                                    upUserAvatar(realKey)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    } else {
                        // Closes the failed response to release its connection before any retry.
                        response.close()
                        if (shouldRetry()) {
                            downFile(url)
                        } else {
                            showToast(com.emicaluclator.loancalculations.R.string.text_fail)
                        }

                    }
                }
            })
        }
        // shutdown lets the already submitted task run and only stops the executor from accepting
        // new ones.
        executor.shutdown()
    }
}
