/*
 * Wraps a restriction flag as a nullable Int, which is null when the key is absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RestrictionResponse(
    @SerializedName("isRestricted")
    val isRestricted: Int? = null
)
