package app.callbacks

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import androidx.camera.core.abnrxrle_2
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/**
 * The camera preview's surface processor: input surfaces are counted in [frameCount], output
 * surfaces are kept per output in [binderSurfaces], snapshot requests wait in [pendingSnapshots],
 * and its work runs on [executor] (frames on [handler]).
 */
class CameraSession(@JvmField val executor: Executor, @JvmField val handler: Handler) :
    SurfaceProcessor, SurfaceTexture.OnFrameAvailableListener {

    @JvmField
    val conversation = GlRenderState()

    @JvmField
    val binderSurfaces: MutableMap<abnrxrle_2, Surface> = LinkedHashMap()

    @JvmField
    val pendingSnapshots: MutableList<PendingSnapshot> = ArrayList()

    @JvmField
    var frameCount = 0

    override fun post(task: Runnable, onFailure: Runnable) {
        try {
            executor.execute(task)
        } catch (e: RejectedExecutionException) {
            onFailure.run()
        }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        if (!conversation.enabled) return
        surfaceTexture.updateTexImage()
    }
}
