/*
 * Attaches a suppressed exception to a cause, picking the method by Android API level. The level
 * is read once, by reflection, and is null when the Android build class is missing. Below level 19
 * the PlatformSupport implementation is used; otherwise Throwable.addSuppressed is called
 * directly.
 */
package app.suppression

import platform.PlatformSupport

internal open class ThrowableSuppressionImpl : PlatformSupport() {

    /**
     * The nested object defers the reflective lookup until the first addSuppressed call and then
     * keeps the value.
     */
    private object SdkVersion {
        @JvmField
        val sdkInt: Int? = run {
            var integer: Int? = null
            try {
                val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
                val value = field.get(null)
                integer = value as? Int
            } catch (e: Throwable) {
                // not running on Android
            }
            // A zero or negative value is treated like a missing one.
            integer?.takeIf { it > 0 }
        }
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Android versions below 19 fall back to the base implementation
        SdkVersion.sdkInt?.let {
            if (it < 19) {
                super.addSuppressed(cause, exception)
                return
            }
        }

        // Reached when the level is unknown, as off Android, or is 19 or higher.
        cause.addSuppressed(exception)
    }
}
