package app.permission.ui

/**
 * Called when permissions were denied for good and only the app's system settings can grant them.
 */
interface ForwardToSettingsCallback {
    fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>)
}
