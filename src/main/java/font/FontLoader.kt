package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Loads a typeface from the app's font resources.
 */
object FontLoader {
    /** The typeface of font resource [fontRes], or null when it can't be loaded. */
    @JvmStatic
    fun load(fontRes: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontRes)

    /** [load] under the name the salary screens call. */
    @JvmStatic
    fun getFont(fontRes: Int, context: Context): Typeface? = load(fontRes, context)
}
