/*
 * Holds one user record parsed from JSON by Gson, with every field nullable; only role is a var,
 * so it alone can change after parsing.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Master(
    @SerializedName("age")
    val age: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("cuteId")
    val cuteId: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("guildId")
    val guildId: String?,
    @SerializedName("inRoomStatus")
    val inRoomStatus: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("role")
    var role: String?,
    @SerializedName("roomId")
    val roomId: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("salarySettleWay")
    val salarySettleWay: String?,
    @SerializedName("canSeeSalarySettleWay")
    val canSeeSalarySettleWay: String?,
    @SerializedName("contractExpirationDate")
    val contractExpirationDate: Long? = 0,
    @SerializedName("vipLevel")
    val vipLevel: String?
)
