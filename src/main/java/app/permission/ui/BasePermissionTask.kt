package app.permission.ui

/**
 * Base of a permission request step: asks for [builder]'s permissions and reports back through it.
 */
abstract class BasePermissionTask(@JvmField val builder: PermissionBuilder) : ChainTask {

    abstract fun request()

    abstract fun requestPermissions(deniedPermissions: List<String>)

    fun onAllGranted() {
        builder.finish()
    }

    // Accepting the reason dialog asks again for the denied permissions; accepting the settings
    // dialog opens the app's settings and checks again on return.
    override fun onConfirm() {
        if (builder.showReason) {
            requestPermissions(builder.pendingDenied)
        } else {
            builder.openSettings(this)
        }
    }
}
