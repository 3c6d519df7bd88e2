/*
 * Clears the HTTP, image, video and WebView caches and the voicebg and mp4 external-files
 * directories, in that order, and returns true only if every step reports success. A false result
 * or an exception from any step ends the run early, so the directories after it keep their
 * contents.
 */
package com.example.common.utils

import com.blankj.utilcode.util.Utils
import com.example.common.basemvp.base.BaseApplication
import java.io.File

internal suspend fun computeClearCacheResult(): Boolean {
    return try {
        // Each step runs only if every earlier one succeeded
        CacheManager.clearDir(File(Utils.getApp().cacheDir, "HttpCache")) &&
                CacheManager.clearImageCache() &&
                CacheManager.clearDir(File(Utils.getApp().cacheDir, "video-cache")) &&
                try {
                    // An exception here is caught on the spot and counts as false, so the voicebg
                    // and mp4 directories are then left uncleared.
                    CacheManager.clearDir(File(Utils.getApp().cacheDir, "webviewCacheChromium"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                } &&
                CacheManager.clearDir(BaseApplication.mContext.getExternalFilesDir("voicebg")) &&
                CacheManager.clearDir(BaseApplication.mContext.getExternalFilesDir("mp4"))
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
