package contract

/**
 * The settings screen (SettingsActivity) as SettingsPresenter and the cache-size callback drive it.
 */
interface SessionHandle {
    /** Shows the size of the cache that can be cleared. */
    fun showFileSize()
}
