/*
 * Success handler that passes the downloaded path to the waiters under cacheKey, at most once per
 * shared called flag.
 */
package com.example.common.utils

import java.util.concurrent.atomic.AtomicBoolean

internal class DownFileSuccessCallback(
    val called: AtomicBoolean,
    val cacheKey: String
) : (String?) -> Unit {
    override fun invoke(path: String?) {
        if (called.compareAndSet(false, true)) {
            DownFileUtils2.notifyDownloadCallbacks(cacheKey, path)
        }
    }
}
