/*
 * Gson maps a JSON reply here; isConfirmed is true only when result is exactly YES, so null or any
 * other value gives false.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ConfirmResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("result") private val result: String?
) {
    val isConfirmed: Boolean get() = result == "YES"
}
