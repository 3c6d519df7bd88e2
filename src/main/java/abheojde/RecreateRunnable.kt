package abheojde

import android.app.Application

/** Posted after a relaunch: removes the lifecycle callbacks registered for it. */
class RecreateRunnable(
    private val application: Application,
    private val callbacks: Application.ActivityLifecycleCallbacks
) : Runnable {
    override fun run() {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
