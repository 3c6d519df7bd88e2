/*
 * Gson-mapped supporter entry holding nullable avatar, goldNum and head strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class GiftHonorWallSupporterVO(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("goldNum") val goldNum: String?,
    @SerializedName("head") val head: String?
)
