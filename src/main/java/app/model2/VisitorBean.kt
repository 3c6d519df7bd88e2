/*
 * Describes one visitor entry parsed by Gson: a visit count, an update time, profile fields and
 * two ids.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * id is a String while viewUserId is an Int, so comparing them needs a conversion first.
 */
data class VisitorBean(
    @SerializedName("count")
    val count: Int,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("vipLevel")
    val vipLevel: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("viewUserId")
    val viewUserId: Int
)
