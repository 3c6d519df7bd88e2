/*
 * Gathers the per-type sizes from computeAllCacheSizes on the IO dispatcher and returns them as a
 * map. The map holds the summed size, that sum formatted for display, and a list of plain maps,
 * one per entry.
 */
package com.example.common.utils

import android.text.format.Formatter
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun computeCacheStats(): Map<String, Any> {
    val cacheInfos = withContext(Dispatchers.IO) { computeAllCacheSizes() }
    // Adds the raw sizes of all eight entries exactly as computeAllCacheSizes reports them.
    val totalSize = cacheInfos.sumOf { it.size }

    return mapOf(
        "totalSize" to totalSize,
        "formattedTotalSize" to Formatter.formatFileSize(Utils.getApp(), totalSize),
        "cacheTypes" to cacheInfos.map { info ->
            mapOf(
                "type" to info.type.name,
                "size" to info.size,
                "formattedSize" to info.formattedSize,
                "description" to info.description
            )
        }
    )
}
