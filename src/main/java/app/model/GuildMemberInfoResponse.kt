package app.model

import com.google.gson.annotations.SerializedName

/** Reply of voice-room/guild/member/memberInfo: one page of an agency's members. */
data class GuildMemberInfoResponse(
    @SerializedName("list") val list: List<Master>? = null,
    @SerializedName("hasNext") val hasNext: Boolean? = null
)
