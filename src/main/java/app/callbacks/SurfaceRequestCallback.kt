package app.callbacks

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

/** Frees an input surface of [session] once the camera is done with it. */
class SurfaceRequestCallback(
    private val session: CameraSession,
    private val surfaceTexture: SurfaceTexture,
    private val surface: Surface
) : Consumer<SurfaceRequest.Result> {
    override fun accept(value: SurfaceRequest.Result) {
        surfaceTexture.setOnFrameAvailableListener(null)
        surfaceTexture.release()
        surface.release()
        session.frameCount--
    }
}
