/*
 * Gson maps a JSON reply into three nullable strings, and isToast stays text rather than a
 * boolean.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CreateLantaRenResponse(
    @SerializedName("roomId")
    val roomId: String?,
    @SerializedName("isToast")
    val isToast: String?,
    @SerializedName("message")
    val message: String?
)
