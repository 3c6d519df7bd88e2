package executors

import android.os.Handler
import android.os.Looper
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

/** The executors the camera callbacks run on. */
object ExecutorProvider {
    private val mainExecutor = Executor { command -> Handler(Looper.getMainLooper()).post(command) }

    /** Observer work runs on the main thread, where LiveData observers are added and removed. */
    @JvmStatic
    fun observerExecutor(): Executor = mainExecutor

    /** Capture callbacks run at once on the thread that reports the result. */
    @JvmStatic
    fun callbackExecutor(): Executor = CameraXExecutors.directExecutor()
}
