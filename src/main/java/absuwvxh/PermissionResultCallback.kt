package absuwvxh

/** A permission request's outcome: onDenied when it is refused, onGranted when it is granted. */
interface PermissionResultCallback {
    fun onDenied()

    fun onGranted()
}
