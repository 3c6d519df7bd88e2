/*
 * Resolves a game's local index.html or downloads its zip, making sure each target file is
 * downloaded by only one request at a time. getGameFile checks a version flag in PreferenceStore
 * plus the unpacked folder, and otherwise calls downFileWithCache with a GetGameFileAction as the
 * callback. downFileWithCache reuses a finished non-empty file; otherwise it registers the
 * callback in pendingCallbacks under lock, and only the first caller for a path starts the
 * Retrofit download while later callers wait in its list. notifyDownloadCallbacks takes that list
 * out under the same lock and invokes each callback with the result.
 */
package com.example.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import api.ApiService
import com.example.common.basemvp.base.BaseApplication
import com.net.retrofit.http.RetrofitManager2
import domain.DomainConfigHolder
import app.model2.GameInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import app.device.DomainConfig
import app.device.PreferenceStore
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.camerautil.ApmUtils
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 下载工具类，负责游戏文件的下载和缓存管理
 */
object DownFileUtils2 {

    // 主线程 Handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // 下载锁，确保线程安全
    val lock = Any()

    // 待处理的回调列表，key 为文件路径
    val pendingCallbacks = HashMap<String, MutableList<(String?) -> Unit>>()

    /**
     * 通知所有等待下载结果的回调
     */
    fun notifyDownloadCallbacks(filePath: String, result: String?) {
        // The list is removed and copied while holding lock, and the callbacks then run outside
        // it, so a callback that starts a new download for the same path creates a fresh entry
        // instead of joining the list being drained; a path with no entry notifies nobody.
        val callbacks = synchronized(lock) {
            pendingCallbacks.remove(filePath)?.toList() ?: emptyList()
        }
        for (callback in callbacks) {
            callback.invoke(result)
        }
    }

    /**
     * 获取游戏文件路径，若不存在则下载
     */
    fun getGameFile(
        downloadUrl: String,
        gameId: String,
        mGameInfo: GameInfoResponse,
        callback: (String?) -> Unit,
        disposable: CompositeDisposable
    ) {
        // getExternalFilesDir returns null when shared storage is unavailable, and then the
        // callback gets null at once; each game has its own zip folder, while unpacked games share
        // the game folder.
        val zipGamePath = BaseApplication.mContext.getExternalFilesDir("gameZip/$gameId/")?.absolutePath
        val filePath = BaseApplication.mContext.getExternalFilesDir("game/")?.absolutePath

        if (zipGamePath == null || filePath == null) {
            com.blankj.utilcode.util.LogUtils.e("DownFileUtils2", "Game file path is null, zipGamePath=$zipGamePath, filePath=$filePath")
            callback.invoke(null)
            return
        }

        // The local copy is used only when this id and version were flagged in PreferenceStore and
        // the game folder exists; gameId "7" with version "3" checks key "game_7_version_3", so a
        // new version forces a fresh download.
        val versionKey = "game_${gameId}_version_${mGameInfo.gameVersion}"
        val isVersionDownloaded = PreferenceStore.getBoolean(versionKey, false)
        val gameDirExists = File(filePath + "/" + gameId + "/").exists()

        if (isVersionDownloaded && gameDirExists) {
            var unzipFilePath = BaseApplication.mContext.getExternalFilesDir("game/" + gameId + "/web-mobile/")?.absolutePath
            if (unzipFilePath != null && !unzipFilePath.endsWith("/")) {
                unzipFilePath += "/"
            }
            // The result ends as .../game/<gameId>/web-mobile/index.html, with a slash inserted
            // only when the directory path lacks one.
            unzipFilePath += "index.html"
            callback.invoke(unzipFilePath)
        } else {
            // The zip name carries the MD5 of the URL, so a changed URL writes a different zip and
            // never reuses the old one.
            val zipFileName = "game." + md5(downloadUrl) + ".zip"
            downFileWithCache(
                downloadUrl,
                zipFileName,
                zipGamePath,
                GetGameFileAction(gameId, disposable, mGameInfo, callback),
                disposable
            )
        }
    }

    /**
     * 下载文件并处理缓存逻辑
     */
    fun downFileWithCache(
        url: String,
        saveFileName: String,
        downloadPath: String,
        callback: (String?) -> Unit,
        compositeDisposable: CompositeDisposable
    ) {
        if (downloadPath.isEmpty()) {
            com.blankj.utilcode.util.LogUtils.e("DownFileUtils2", "Download path is empty, cannot download file")
            callback.invoke(null)
            return
        }

        val filePath = File(downloadPath, saveFileName)
        // A zero-length file counts as missing and is deleted below before the new download
        // starts.
        val fileExists = filePath.exists() && filePath.length() > 0

        if (fileExists) {
            callback.invoke(filePath.absolutePath)
            return
        }

        if (filePath.exists()) {
            filePath.delete()
        }

        val cacheKey = filePath.absolutePath
        // If a download for this absolute path is already pending, the callback joins its list and
        // the method returns without sending a second request.
        synchronized(lock) {
            val existingCallbacks = pendingCallbacks[cacheKey]
            if (existingCallbacks != null) {
                existingCallbacks.add(callback)
                return
            }
            pendingCallbacks[cacheKey] = mutableListOf(callback)
        }

        // The temporary name includes the current time in milliseconds, so two runs for the same
        // URL do not write into one temp file; DownFileWriter receives both the temp name and the
        // final name.
        val tempFileName = md5(url) + System.currentTimeMillis()
        // One flag and one cache key are shared by the final cleanup and by both result handlers
        // of this download.
        val isTimeout = AtomicBoolean(false)

        // 首次使用时创建下载用的接口服务并缓存
        var apiService = RetrofitManager2.apiServiceHolder
        // The service is built only once and stored in RetrofitManager2. Its base URL comes from
        // "Base_Url" in "domain_config", or falls back to the first entry of DomainConfigHolder.
        if (apiService == null) {
            // Connect, read and write each time out after 30 seconds.
            val clientBuilder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            clientBuilder.connectTimeout(30L, unit)
            clientBuilder.readTimeout(30L, unit)
            clientBuilder.writeTimeout(30L, unit)
            val okHttpClient = clientBuilder.build()
            val defaultBaseUrl = String.format("https://api.%s/voice/v1/api/", DomainConfigHolder.domains[0])
            val sharedPreferences = DomainConfig.appContext.getSharedPreferences("domain_config", Context.MODE_PRIVATE)
            val baseUrl = sharedPreferences.getString("Base_Url", defaultBaseUrl)
            val created: ApiService = Retrofit.Builder()
                .baseUrl(baseUrl ?: defaultBaseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)
            apiService = created
            RetrofitManager2.apiServiceHolder = created
        }

        // The download and the DownFileWriter mapping run on the io scheduler, results arrive on
        // the main thread, and doFinally runs CacheClearTask after success, error or disposal.
        val disposable = apiService
            .download(url)
            .map(DownFileWriter(downloadPath, tempFileName, saveFileName))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(CacheClearTask(isTimeout, cacheKey))
            .subscribe(
                DownFileSuccessCallback(isTimeout, cacheKey),
                DownFileFailureCallback(downloadPath, tempFileName, isTimeout, cacheKey)
            )

        ApmUtils.addDisposable(disposable, compositeDisposable)
    }
}
