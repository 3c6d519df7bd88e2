package app.callbacks

import androidx.camera.core.abnrxrle_2
import androidx.core.util.Consumer

/** Type 0: when an output of [session] closes, its surface and that surface's state are dropped. */
class OutputCloseConsumer(private val type: Int, private val session: Any, private val output: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        val cameraSession = session as CameraSession
        val surface = cameraSession.binderSurfaces.remove(output as abnrxrle_2)
        if (surface != null) {
            cameraSession.conversation.surfaceStates.remove(surface)
        }
    }
}
