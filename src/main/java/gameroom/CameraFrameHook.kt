package gameroom

/**
 * The game room's camera-frame hook: a Listener is told of each frame the camera hands over.
 */
class CameraFrameHook {

    fun interface Listener {
        fun onFrame(frame: Any)
    }
}
