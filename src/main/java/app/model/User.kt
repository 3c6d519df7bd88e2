/*
 * Maps one user entry from JSON, including rankIndex and rankingType, with every value held as a
 * nullable string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("integralValue") val integralValue: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("rankIndex") val rankIndex: String?,
    @SerializedName("rankingType") val rankingType: String?,
    @SerializedName("userId") val userId: String?
)
