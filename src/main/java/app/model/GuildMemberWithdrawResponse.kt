/*
 * Holds a withdrawal reply parsed by Gson; every field is a nullable String, so amounts arrive
 * unparsed and any may be absent from the JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GuildMemberWithdrawResponse(
    @SerializedName("withdrawAccount")
    val withdrawAccount: String?,
    @SerializedName("availableBalance")
    val availableBalance: String?,
    @SerializedName("withdrawAmount")
    val withdrawAmount: String?,
    @SerializedName("remainBalance")
    val remainBalance: String?,
    @SerializedName("crystalAmount")
    val crystalAmount: String?
)
