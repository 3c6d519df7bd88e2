/*
 * Gson-mapped allowed flag and reason text; both may be null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class MessagePermissionResponse(
    @SerializedName("allowed")val allowed: Boolean?,
    @SerializedName("reason")val reason: String?
)
