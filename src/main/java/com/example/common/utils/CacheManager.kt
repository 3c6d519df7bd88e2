package com.example.common.utils

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The app's cache folders: their sizes and clearing them. The work itself is in the
 * CacheManager*.kt files beside this one; both suspend functions run it on the io dispatcher.
 */
object CacheManager {

    enum class CacheType {
        ALL_CACHE, HTTP_CACHE, IMAGE_CACHE, VIDEO_CACHE, APP_CACHE, WEBVIEW_CACHE,
        DOWNLOAD_CACHE, PAG_CACHE, GAME_CACHE, MP4_CACHE
    }

    data class CacheInfo(
        val type: CacheType,
        val size: Long,
        val formattedSize: String,
        val description: String
    )

    /** The size of all the cache folders together. */
    suspend fun getCacheInfo(): CacheInfo = withContext(Dispatchers.IO) { computeCacheSize() }

    /** Clears the cache folders; false when a step failed. */
    suspend fun clearCache(): Boolean = withContext(Dispatchers.IO) { computeClearCacheResult() }

    /** Bytes of all files under [dir]; 0 for null or a missing folder. */
    fun getDirSize(dir: File?): Long =
        dir?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    /** Deletes what [dir] holds and keeps [dir] itself; true when that worked, or for null or a missing folder. */
    fun clearDir(dir: File?): Boolean {
        if (dir == null || !dir.exists()) return true
        return dir.listFiles()?.all { it.deleteRecursively() } ?: true
    }

    /** Clears Glide's disk cache; has to run off the main thread. */
    fun clearImageCache(): Boolean {
        Glide.get(Utils.getApp()).clearDiskCache()
        return true
    }
}
