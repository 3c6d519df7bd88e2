package surface

import java.io.Closeable

/** An output of a surface processor: the surface it draws into and whether it was closed. */
open class SurfaceEdge(@JvmField val surface: Closeable) {
    @JvmField
    var closed = false
}
