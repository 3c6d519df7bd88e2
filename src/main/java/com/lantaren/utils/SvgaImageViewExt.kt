/*
 * Loads images or SVGA animations into SVGAImageView2. loadSvgaOrImage picks the path,
 * loadSvgaFromCache delegates to LantaRenSvgaUtils.loadSvga, and loadSvgaDirect checks an LRU
 * cache, then a weak cache, and otherwise decodes from the URL, sharing one pending callback per
 * url. No SVGA loads while LantaRenSvgaUtils.instance is null.
 */
package com.lantaren.utils

import com.emicaluclator.loancalculations.R
import com.example.common.utils.clearImage
import com.example.common.utils.loadImage as loadImageUrl
import com.example.common.utils.resolveUrl
import com.example.common.widget.SVGAImageView2
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.blankj.utilcode.util.LogUtils
import java.net.URL

fun loadSvgaOrImage(
    view: SVGAImageView2,
    url: String?,
    mediaType: String? = null,
) {
    // A null url does not return here; it continues to the checks below.
    if (url == null) {
        view.clearImage()
        view.setTag(R.id.lantaren_svga_loading_url, url)
    }
    val isSvga = mediaType?.uppercase() == "SVGA"
    // Example: mediaType "svga" or url "a.SVGA" takes the SVGA path; "a.png" with no mediaType
    // loads as an image.
    if (!isSvga && url?.endsWith(".svga", ignoreCase = true) != true) {
        view.isRefactoring = true
        view.loadImageUrl(url?.resolveUrl())
        return
    }

    view.clearImage()
    LantaRenSvgaUtils.instance?.let { LantaRenSvgaUtils.loadSvga(it, view, url?.resolveUrl()) }
}

fun SVGAImageView2.loadSvgaFromCache(url: String?) {
    LantaRenSvgaUtils.instance?.let { LantaRenSvgaUtils.loadSvga(it, this, url?.resolveUrl()) }
}

/**
 * Named apart because it has the same JVM signature as the extension above.
 */
@JvmName("loadSvgaFromCacheInto")
fun loadSvgaFromCache(view: SVGAImageView2, url: String?) = view.loadSvgaFromCache(url)

fun SVGAImageView2.loadSvgaDirect(url: String?) {
    val svgaUtils = LantaRenSvgaUtils.instance ?: return
    isRefactoring = true
    setImageDrawable(null)
    setTag(R.id.lantaren_svga_loading_url, null)
    val entityLruCache = svgaUtils.entityLruCache
    var entity: SVGAVideoEntity? = entityLruCache.get(url)
    if (entity == null) {
        // A weak-cache hit is promoted back into the LRU cache.
        entity = svgaUtils.entityWeakCache.get(url)
        if (entity != null) {
            entityLruCache.put(url, entity)
        }
    }
    if (entity != null) {
        LantaRenSvgaUtils.showEntity(this, entity)
        return
    }
    val activity = svgaUtils.activityRef.get() ?: return
    val svgaParser = SVGAParser(activity)
    setTag(R.id.lantaren_svga_loading_url, url)
    val loaderMap = svgaUtils.loaderMap
    // A pending callback for the same url means a decode is already running; this view joins it
    // instead of starting another.
    val svgaLoadCallback = loaderMap[url]
    if (svgaLoadCallback == null) {
        // First request for this url: register a callback and start decoding
        val newCallback = svgaUtils.SvgaLoadCallback(url!!)
        loaderMap[url] = newCallback
        newCallback.addImageView(this)
        svgaParser.decodeFromURL(URL(url), newCallback)
        LogUtils.i(LantaRenSvgaUtils.tag, url)
        return
    }
    svgaLoadCallback.addImageView(this)
}
