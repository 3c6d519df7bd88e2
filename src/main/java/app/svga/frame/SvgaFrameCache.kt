@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.svga.frame

import com.opensource.svgaplayer.SVGAVideoEntity
import framecache.FrameLruCache
import framecache.FrameStore
import kotlin.math.max
import sprite.SpriteLayer

open class SvgaFrameCache(val videoItem: SVGAVideoEntity) {
    val store = FrameStore()

    // 容量取 sprite 数量，至少为 1
    val frameCache = FrameLruCache<SpriteEntry>(max(1, videoItem.spriteList.size))

    inner class SpriteEntry(
        var key: String? = null,
        var imagePath: String? = null,
        var _layer: SpriteLayer? = null
    ) {
        // Throws NullPointerException until _layer is assigned, so set _layer before reading
        // layer.
        val layer: SpriteLayer get() = _layer!!
    }
}
