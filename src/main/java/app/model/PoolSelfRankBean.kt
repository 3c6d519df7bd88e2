/*
 * Carries one ranking entry with user profile fields and an isSelf flag, in the shape Gson reads
 * from JSON, with each property bound to its SerializedName key.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the payload leaves its value null, and
 * rankText, rewardGold and rankingListHiddenSwitch stay strings with no conversion here.
 */
data class PoolSelfRankBean(
    @SerializedName("rankNo")
    val rankNo: Int?,
    @SerializedName("rankText")
    val rankText: String?,
    @SerializedName("userId")
    val userId: Long?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("vipLevel")
    val vipLevel: Int?,
    @SerializedName("vipLevelUrl")
    val vipLevelUrl: String?,
    @SerializedName("levelPicList")
    val levelPicList: List<String>?,
    @SerializedName("rewardGold")
    val rewardGold: String?,
    @SerializedName("rankingListHiddenSwitch")
    val rankingListHiddenSwitch: String?,
    @SerializedName("isSelf")
    val isSelf: Boolean?
)
