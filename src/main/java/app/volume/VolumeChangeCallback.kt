package app.volume

/**
 * Told when a volume control's value has changed.
 */
fun interface VolumeChangeCallback {
    fun onVolumeChanged()
}
