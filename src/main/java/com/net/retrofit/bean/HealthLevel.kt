/*
 * Maps health level codes to enum constants that carry display labels. Gson reads them by the
 * annotated names.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

enum class HealthLevel(val code: String?, val label: String?) {
    @SerializedName("HEALTH")
    HEALTH("HEALTH", "Health"),
    @SerializedName("FINE")
    FINE("FINE", "Fine"),
    @SerializedName("NOT_FINE")
    NOT_FINE("NOT_FINE", "Not Fine");

    companion object {

        fun fromCode(code: String?): HealthLevel {
            // Matching ignores case, and null or unknown codes fall back to NOT_FINE. For example,
            // "fine" gives FINE and "x" gives NOT_FINE.
            return values().find { it.code.equals(code, ignoreCase = true) } ?: NOT_FINE
        }
    }
}
