package permissionlist

import android.Manifest
import android.os.Build

/**
 * Default permission sets, by kind.
 */
object Permission {
    /** Reading the device's audio files. */
    const val AUDIO = 3

    @JvmStatic
    fun getDefaultArray(kind: Int): Array<String> = when (kind) {
        // From API 33 on, audio needs READ_MEDIA_AUDIO instead of storage access.
        AUDIO -> arrayOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
            else Manifest.permission.READ_EXTERNAL_STORAGE
        )
        else -> throw IllegalArgumentException("No permissions for kind $kind")
    }
}
