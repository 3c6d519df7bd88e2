package textdirection

import androidx.core.text.TextDirectionHeuristicsCompat

/** Tells whether a text reads right to left, judged by its first strong character (left to right if none). */
object TextDirectionChecker {
    val heuristic = Heuristic

    object Heuristic {
        fun isRtl(text: CharSequence, length: Int): Boolean =
            TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR.isRtl(text, 0, length)
    }
}
