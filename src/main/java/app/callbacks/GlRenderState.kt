package app.callbacks

import android.view.Surface

/**
 * The render state of a [CameraSession]: the input texture id and a state per output surface.
 */
class GlRenderState {
    @JvmField
    var enabled = false

    @JvmField
    val textureId = 0

    @JvmField
    val surfaceStates: MutableMap<Surface, Any> = LinkedHashMap()

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** Drops the states of output surfaces that were released. */
    fun flush() {
        surfaceStates.keys.removeAll { !it.isValid }
    }
}
