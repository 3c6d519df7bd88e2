/*
 * Loads SVGA animations from http URLs into SVGAImageView2 views and plays them, with a two-level
 * cache per instance. loadSvga first resets the view, then checks the LRU cache, then the weak
 * cache, and otherwise starts one download per URL. Every view asking for that URL in the meantime
 * joins the same SvgaLoadCallback. On completion the callback fills both caches and shows the
 * entity only on views whose loading-url tag still equals that URL, so views reused for another
 * URL are skipped. A failed download removes its callback from loaderMap so a later call can
 * retry.
 */
package com.lantaren.utils

import android.util.Log
import android.util.LruCache
import androidx.lifecycle.LifecycleObserver
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.widget.SVGAImageView2
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lantaren.ui.activity.LantaRenActivity
import java.lang.ref.WeakReference
import java.net.URL
import java.util.HashMap
import java.util.WeakHashMap

/**
 * 只 处理 头像框资源
 */
class LantaRenSvgaUtils(activity: LantaRenActivity) {
    val entityWeakCache = WeakHashMap<String, SVGAVideoEntity>()
    /**
     * Holds at most 10 entities. entityWeakCache keeps its entries while their key strings stay
     * strongly reachable, and loadSvga copies hits from it back into this LRU.
     */
    val entityLruCache = LruCache<String, SVGAVideoEntity>(10)
    val loaderMap: HashMap<String, SvgaLoadCallback> = HashMap()
    val activityRef = WeakReference(activity)

    companion object {
        val tag = LantaRenSvgaUtils::class.java.simpleName

        // When unset, the getter only logs an error and still returns null, so callers must handle
        // null.
        var instance: LantaRenSvgaUtils? = null
            get() {
                if (field == null) {
                    LogUtils.e(
                        tag,
                        "先使用VoiceRoomActivity" +
                                "初始化该工具"
                    )
                }
                return field
            }

        /**
         * 只处理头像框资源
         */
        @JvmStatic
        fun loadSvga(
            utils: LantaRenSvgaUtils,
            svgAImage: SVGAImageView2,
            url: String?,
        ) {
            // The view is cleared and its loading tag removed before any early return, so a null
            // or empty URL leaves it blank and an earlier download no longer draws on it.
            svgAImage.stopAnimation(true)
            // 清除之前的 头像框
            svgAImage.setImageDrawable(null)
            //清除之前的tag
            svgAImage.setTag(R.id.lantaren_svga_loading_url, null)
            url ?: return
            if (url.isEmpty()) {
                return
            }
            val lruCache = utils.entityLruCache
            // The LRU is checked first. A hit in the weak cache is put back into the LRU so it
            // stays strongly held.
            var cache: SVGAVideoEntity? = lruCache.get(url)
            if (cache == null) {
                // 第一次肯定没有
                val weakCache = utils.entityWeakCache
                cache = weakCache.get(url)
                if (cache != null) {
                    lruCache.put(url, cache)
                }
            }
            cache ?.let {
                // 已缓存则直接展示头像框
                showEntity(svgAImage, it)
                return
            }
            // Only strings starting with "http" are downloaded; any other non-empty uncached value
            // leaves the view blank.
            if (url.startsWith("http")) {
                // 网络链接
                val activity = utils.activityRef.get() ?: return
                val svgaParser = SVGAParser(activity)
                // 标记当前要加载的url
                svgAImage.setTag(R.id.lantaren_svga_loading_url, url);
                val loaderMap = utils.loaderMap
                val svgaLoadCallback = loaderMap.get(url)
                // The first request for a URL creates the callback and starts decodeFromURL. Later
                // requests, while the entry remains in loaderMap, only add their view to it.
                if (svgaLoadCallback == null) {
                    val svgLoadCallback = utils.SvgaLoadCallback(url)
                    loaderMap.put(url, svgLoadCallback)
                    //添加 头像框图层
                    svgLoadCallback.addImageView(svgAImage)
                    // 第一次的情况
                    svgaParser.decodeFromURL(
                        URL(url),
                        svgLoadCallback
                    )
                    LogUtils.d(tag, url)
                } else {
                    // 已经进入 了 下载流程
                    svgaLoadCallback.addImageView(svgAImage)
                }
            }


        }
        /**
         * 展示头像框
         */
        fun showEntity(image: SVGAImageView2, entity: SVGAVideoEntity) {
            // Animation starts only on an attached view; a detached view just keeps the drawable.
            val drawable = SVGADrawable(entity)
            image.setImageDrawable(drawable)
            if (image.isAttachedToWindow) {
                image.startAnimation()
            }
        }
    }

    init {
        // 进入页面时执行初始化操作
        // 绑定生命周期
        activity.lifecycle.addObserver(object : LifecycleObserver {})
    }


    /**
     * 监听 加载头像框
     */
    inner class SvgaLoadCallback : SVGAParser.ParseCompletion{
        private val url: String
        /**
         * Weak references so views waiting on a download are not kept alive by it.
         */
        private val svgaImageList : ArrayList<WeakReference<SVGAImageView2>> = ArrayList()
        constructor( url: String) : super() {
            this.url = url
        }

        fun addImageView(image: SVGAImageView2) {
            val imageList = svgaImageList
            Log.d(
                "SVGA头像框加载",
                "svgaImageList长度" + imageList.size
            )
            // View equality here is identity, so the same view asking again is not added twice.
            val svgaImageView2 = imageList.firstOrNull {
                image == it.get()
            }
            if (svgaImageView2 != null) {
                // 不用添加多余的
                return
            }
            imageList.add(WeakReference(image))
        }

        override fun onComplete(entity: SVGAVideoEntity) {
            // 缓存一份
            val activity = activityRef.get()
            // If the activity is gone or finishing, the result is dropped without caching or
            // showing it.
            if (activity == null || activity.isFinishing) {
                return
            }
            entityWeakCache.put(url, entity)
            entityLruCache.put(url, entity)
            Log.d(
                "SVGA头像框加载",
                "svgaImageList长度" + svgaImageList.size
            )
            // 加载成功 - 当前 list
            svgaImageList.forEach {
                it.get()?.let {
                    // 判断是否 标记一致
                    val urlTag = it.getTag(R.id.lantaren_svga_loading_url)
                    // A view since reused for a different URL, or cleared to a null tag, no longer
                    // matches and is skipped.
                    if (urlTag == url) {
                        showEntity(it, entity)
                    }
                }
            }
        }

        override fun onError() {
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing) {
                return
            }
            // Removing the entry lets the next loadSvga for this URL start a new download. Views
            // already queued on this callback receive nothing.
            this@LantaRenSvgaUtils.loaderMap.remove(url)
        }

    }
}
