package mediaaccess

import android.Manifest

/**
 * The runtime permission a media source needs, by source type.
 */
object MediaPermissions {
    /** Camera capture, checked again by TaggedCallback before the camera opens. */
    const val TYPE_CAMERA = 4

    @JvmStatic
    fun permissionFor(type: Int): String = when (type) {
        TYPE_CAMERA -> Manifest.permission.CAMERA
        else -> throw IllegalArgumentException("No permission for media type $type")
    }
}
