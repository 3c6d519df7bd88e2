/*
 * Holds per-video SVGA drawing state: a scale-info object and a pool of reusable SpriteEntry
 * holders. The file-level suppression allows access to library members not otherwise visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.svga.frame

import com.opensource.svgaplayer.SVGAVideoEntity
import androidx.core.util.Pools
import com.opensource.svgaplayer.utils.SVGAScaleInfo
import kotlin.math.max
import com.opensource.svgaplayer.entities.SVGAVideoSpriteFrameEntity

open class SvgaFrameCache(val videoItem: SVGAVideoEntity) {
    val store = SVGAScaleInfo()

    // 容量取 sprite 数量，至少为 1
    val frameCache = Pools.SimplePool<SpriteEntry>(max(1, videoItem.spriteList.size))

    inner class SpriteEntry(
        var key: String? = null,
        var imagePath: String? = null,
        var _layer: SVGAVideoSpriteFrameEntity? = null
    ) {
        // Throws if read before _layer is assigned.
        val layer: SVGAVideoSpriteFrameEntity get() = _layer!!
    }
}
