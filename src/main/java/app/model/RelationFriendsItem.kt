package app.model

import com.google.gson.annotations.SerializedName

// ── Relation List ──────────────────────────────────────────────────────────────

data class RelationFriendsItem(
    @SerializedName("userId") val userId: Int?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("cuteId") val cuteId: Int?,
    @SerializedName("vipLevel") val vipLevel: Int?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("relationStatus") val relationStatus: String?,
    @SerializedName("newRelation") val newRelation: String?,
    @SerializedName("active") val active: Int?
)
