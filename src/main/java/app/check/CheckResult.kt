/*
 * Carries a numeric code and message plus an insertion-ordered extras map, all printed by
 * toString.
 */
package app.check

import java.util.LinkedHashMap

class CheckResult(
    @JvmField val code: Int,
    @JvmField val message: String
) {

    @JvmField
    val extraMap: LinkedHashMap<String, Any?> = LinkedHashMap<String, Any?>()

    override fun toString(): String {
        return "CheckResult(code=$code, msg='$message', extraMap=$extraMap)"
    }
}
