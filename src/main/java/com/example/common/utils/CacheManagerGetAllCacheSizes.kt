/*
 * Measures each known cache location with CacheManager.getDirSize and returns eight CacheInfo
 * entries in a fixed order. Each entry holds the type, the raw byte count, the size formatted by
 * Android's Formatter.formatFileSize and a description. Internal-cache entries use paths under the
 * app cacheDir, while PAG, game and MP4 entries use getExternalFilesDir folders. Some entries
 * cover the same bytes, so the sizes are not independent parts of one whole.
 */
package com.example.common.utils

import android.text.format.Formatter
import com.blankj.utilcode.util.Utils
import com.example.common.basemvp.base.BaseApplication
import java.io.File

internal suspend fun computeAllCacheSizes(): List<CacheManager.CacheInfo> {
    // Entries are appended in declaration order, and callers receive them in that same order.
    val cacheInfos = mutableListOf<CacheManager.CacheInfo>()

    val httpCacheSize = CacheManager.getDirSize(File(Utils.getApp().cacheDir, "HttpCache"))
    cacheInfos.add(
        CacheManager.CacheInfo(
            CacheManager.CacheType.HTTP_CACHE,
            httpCacheSize,
            Formatter.formatFileSize(Utils.getApp(), httpCacheSize),
            "网络请求缓存"
        )
    )

    val imageCacheSize = CacheManager.getDirSize(File(Utils.getApp().cacheDir, "image_manager_disk_cache"))
    cacheInfos.add(
        CacheManager.CacheInfo(
            CacheManager.CacheType.IMAGE_CACHE,
            imageCacheSize,
            Formatter.formatFileSize(Utils.getApp(), imageCacheSize),
            "图片缓存 (Glide)"
        )
    )

    val videoCacheSize = CacheManager.getDirSize(File(Utils.getApp().cacheDir, "video-cache"))
    cacheInfos.add(
        CacheManager.CacheInfo(
            CacheManager.CacheType.VIDEO_CACHE,
            videoCacheSize,
            Formatter.formatFileSize(Utils.getApp(), videoCacheSize),
            "视频缓存"
        )
    )

    // This measures the whole cacheDir, so it also counts the HTTP, image, video and WebView
    // subdirectories measured separately around it.
    val appCacheSize = CacheManager.getDirSize(Utils.getApp().cacheDir)
    cacheInfos.add(
        CacheManager.CacheInfo(
            CacheManager.CacheType.APP_CACHE,
            appCacheSize,
            Formatter.formatFileSize(Utils.getApp(), appCacheSize),
            "应用缓存目录"
        )
    )

    val webViewCacheSize = CacheManager.getDirSize(File(Utils.getApp().cacheDir, "webviewCacheChromium"))
    cacheInfos.add(
        CacheManager.CacheInfo(
            CacheManager.CacheType.WEBVIEW_CACHE,
            webViewCacheSize,
            Formatter.formatFileSize(Utils.getApp(), webViewCacheSize),
            "WebView缓存"
        )
    )

    // Four external folders are summed into one figure, and PAG_CACHE, GAME_CACHE and MP4_CACHE
    // below report parts of it again. For example, voicebg 2 MB, gameZip 5 MB, game 10 MB and mp4
    // 3 MB give 20 MB here.
    val downloadCacheSize = CacheManager.getDirSize(BaseApplication.mContext.getExternalFilesDir("voicebg")) +
            CacheManager.getDirSize(BaseApplication.mContext.getExternalFilesDir("gameZip")) +
            CacheManager.getDirSize(BaseApplication.mContext.getExternalFilesDir("game")) +
            CacheManager.getDirSize(BaseApplication.mContext.getExternalFilesDir("mp4"))
    cacheInfos.add(
        CacheManager.CacheInfo(
            CacheManager.CacheType.DOWNLOAD_CACHE,
            downloadCacheSize,
            Formatter.formatFileSize(Utils.getApp(), downloadCacheSize),
            "下载文件缓存 (PAG+游戏+MP4)"
        )
    )

    // Only voicebg is measured, so this value is also included in DOWNLOAD_CACHE.
    val pagCacheSize = CacheManager.getDirSize(BaseApplication.mContext.getExternalFilesDir("voicebg"))
    cacheInfos.add(
        CacheManager.CacheInfo(
            CacheManager.CacheType.PAG_CACHE,
            pagCacheSize,
            Formatter.formatFileSize(Utils.getApp(), pagCacheSize),
            "PAG动画文件缓存"
        )
    )

    // The gameZip and game folders are added together into one figure.
    val gameCacheSize = CacheManager.getDirSize(BaseApplication.mContext.getExternalFilesDir("gameZip")) +
            CacheManager.getDirSize(BaseApplication.mContext.getExternalFilesDir("game"))
    cacheInfos.add(
        CacheManager.CacheInfo(
            CacheManager.CacheType.GAME_CACHE,
            gameCacheSize,
            Formatter.formatFileSize(Utils.getApp(), gameCacheSize),
            "游戏文件缓存 (ZIP+解压)"
        )
    )

    val mp4CacheSize = CacheManager.getDirSize(BaseApplication.mContext.getExternalFilesDir("mp4"))
    cacheInfos.add(
        CacheManager.CacheInfo(
            CacheManager.CacheType.MP4_CACHE,
            mp4CacheSize,
            Formatter.formatFileSize(Utils.getApp(), mp4CacheSize),
            "MP4视频文件缓存"
        )
    )

    return cacheInfos
}
