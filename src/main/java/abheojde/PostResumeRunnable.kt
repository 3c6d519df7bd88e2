package abheojde

/**
 * Posted before an activity is relaunched: marks [token] as the activity being recreated, so the
 * callbacks can tell the old instance from the new one.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
class PostResumeRunnable(
    private val callbacks: androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks,
    private val token: Any
) : Runnable {
    override fun run() {
        callbacks.currentlyRecreatingToken = token
    }
}
