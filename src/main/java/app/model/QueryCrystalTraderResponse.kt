/*
 * Holds the user a crystal trader query returns, with ids, avatar and nickname as nullable
 * strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class QueryCrystalTraderResponse(
    @SerializedName("userId") val userId: String?,
    @SerializedName("cuteId") val cuteId: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("nickname") val nickname: String?
)
