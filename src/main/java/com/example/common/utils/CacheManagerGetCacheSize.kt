/*
 * Builds one ALL_CACHE CacheInfo by adding the HTTP, image, video and WebView cache directories to
 * three external-files folders. Unlike the DOWNLOAD_CACHE figure in computeAllCacheSizes, the
 * download part leaves out the game folder. The whole cacheDir is not measured here either.
 */
package com.example.common.utils

import android.text.format.Formatter
import com.blankj.utilcode.util.Utils
import com.example.common.basemvp.base.BaseApplication
import java.io.File

internal suspend fun computeCacheSize(): CacheManager.CacheInfo {
    val httpCacheSize = CacheManager.getDirSize(File(Utils.getApp().cacheDir, "HttpCache"))
    val imageCacheSize = CacheManager.getDirSize(File(Utils.getApp().cacheDir, "image_manager_disk_cache"))
    val videoCacheSize = CacheManager.getDirSize(File(Utils.getApp().cacheDir, "video-cache"))
    val webViewCacheSize = CacheManager.getDirSize(File(Utils.getApp().cacheDir, "webviewCacheChromium"))
    val downloadCacheSize = CacheManager.getDirSize(BaseApplication.mContext.getExternalFilesDir("voicebg")) +
            CacheManager.getDirSize(BaseApplication.mContext.getExternalFilesDir("gameZip")) +
            CacheManager.getDirSize(BaseApplication.mContext.getExternalFilesDir("mp4"))

    // For example, HTTP 1 MB, image 4 MB, video 6 MB, WebView 2 MB and downloads 7 MB give a total
    // of 20 MB.
    val totalSize = httpCacheSize + imageCacheSize + videoCacheSize + webViewCacheSize + downloadCacheSize

    return CacheManager.CacheInfo(
        CacheManager.CacheType.ALL_CACHE,
        totalSize,
        Formatter.formatFileSize(Utils.getApp(), totalSize),
        "所有缓存"
    )
}
