/*
 * Gson-mapped supporter entry; nickname is declared non-null while avatar, goldNum and head are
 * nullable.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class SupportersListResponseItem(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("goldNum") val goldNum: String?,
    @SerializedName("head") val head: String?,
    @SerializedName("nickname") val nickname: String
)
