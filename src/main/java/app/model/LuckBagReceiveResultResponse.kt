/*
 * Gson maps the result of receiving a luck bag: avatar, name, a nested item list and several text
 * fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * isReceive, number, remainder, status and type are Strings, so callers must compare or parse them
 * as text.
 */
data class LuckBagReceiveResultResponse(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("isReceive") val isReceive: String?,
    @SerializedName("list") val list: List<LuckBagReceiveResultItem>?,
    @SerializedName("name") val name: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("remainder") val remainder: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("type") val type: String?
)
