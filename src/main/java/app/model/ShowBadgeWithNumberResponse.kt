/*
 * Holds a single nullable string result read from a badge response.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ShowBadgeWithNumberResponse(
    @SerializedName("result")
    val result: String?
)
