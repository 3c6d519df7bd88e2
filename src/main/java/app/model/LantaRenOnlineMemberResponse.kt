/*
 * Holds one online member's record as Gson maps it from JSON, each field bound to its key by
 * @SerializedName. The derived flags isManager and isOwner read identity on every access, so
 * setting identity through its var setter changes them too.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields let Gson leave absent keys as null.
 */
data class LantaRenOnlineMemberResponse(
    @SerializedName("avatar")
    var avatar: String?,
    @SerializedName("gender")
    var gender: String?,
    @SerializedName("identity")
    var identity: String?,
    @SerializedName("levelPicList")
    var levelPicList: List<String>?,
    @SerializedName("nickname")
    var nickname: String?,
    @SerializedName("userId")
    var userId: String?,
    @SerializedName("vipLevel")
    var vipLevel: Int?,
    @SerializedName("vipLevelUrl")
    val vipLevelUrl: String?,
    @SerializedName("guildRoleLogo")
    val guildRoleLogo: String?,
    @SerializedName("bdlogo")
    val bdlogo: String?,
    @SerializedName("isGuildMaster")
    val isGuildMaster: String?,
    @SerializedName("guildName")
    val guildName: String?,
    @SerializedName("medals")
    var medals: List<String>?,
    @SerializedName("isBeautyId")
    val isBeautyId: String?,
    @SerializedName("cuteId")
    val cuteId: String?,
    @SerializedName("nameplateList")
    val nameplateList: List<String>?,
    @SerializedName("nameplateTextList")
    val nameplateTextList: List<String>?,
) {

    /**
     * True only on an exact, case-sensitive match, so "manager" or a null identity gives false.
     */
    val isManager: Boolean
        get() = identity == "MANAGER"

    /**
     * A member can't be both owner and manager, since identity holds just one value.
     */
    val isOwner: Boolean
        get() = identity == "OWNER"
}
