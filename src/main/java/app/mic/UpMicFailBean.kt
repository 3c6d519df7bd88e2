/*
 * Gson model holding a single nullable userId field.
 */
package app.mic

import com.google.gson.annotations.SerializedName

 data class UpMicFailBean (
 @SerializedName("userId") val userId: String?,
)
