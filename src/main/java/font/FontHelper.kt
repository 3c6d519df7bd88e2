package font

import android.graphics.Typeface

/**
 * Font loading callbacks.
 */
object FontHelper {

    /** Told when a requested typeface is ready. */
    abstract class TypefaceCallback {
        abstract fun onTypefaceReady(typeface: Typeface)

        companion object {
            /** Hands [typeface] to [callback]. */
            @JvmStatic
            fun deliverTypeface(callback: TypefaceCallback, typeface: Typeface) {
                callback.onTypefaceReady(typeface)
            }
        }
    }
}
