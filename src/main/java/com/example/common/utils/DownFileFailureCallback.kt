/*
 * Failure handler for a download: it deletes the partial file at dirPath/fileName, then, only if
 * the shared done flag was still false, reports a null path to the waiters registered under
 * cacheKey.
 */
package com.example.common.utils

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

internal class DownFileFailureCallback(
    val dirPath: String,
    val fileName: String,
    val done: AtomicBoolean,
    val cacheKey: String
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val tempFile = File(dirPath, fileName)
        if (tempFile.exists()) {
            tempFile.delete()
        }
        if (done.compareAndSet(false, true)) {
            DownFileUtils2.notifyDownloadCallbacks(cacheKey, null)
        }
    }
}
