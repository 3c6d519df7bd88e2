/*
 * Releases SVGA animation memory when the observed lifecycle owner is destroyed: it drops the
 * shared LantaRenSvgaUtils instance if that belongs to the same activity, then clears and evicts
 * every cached entity.
 */
package com.lantaren.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils

class LantaRenSvgaLifecycleObserver(
    private val svgaCache: LantaRenSvgaUtils,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            svgaCache.run {
                val entityLruCache = entityLruCache
                // If both activity references are already cleared, null equals null and the shared
                // instance is dropped too.
                if (activityRef.get() == LantaRenSvgaUtils.instance?.activityRef?.get()) {
                    LantaRenSvgaUtils.instance = null
                }
                try {
                    entityLruCache.snapshot()?.entries?.forEach {
                        // Entities are cleared while still listed in the snapshot, before evictAll
                        // removes them from the cache.
                        it.value.clear()
                        LogUtils.i(LantaRenSvgaUtils.tag, "SVGAVideoEntity 释放成功")
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                entityLruCache.evictAll()

                LogUtils.i(LantaRenSvgaUtils.tag, "destroy")
            }
        }
    }
}
