/*
 * Describes one rich-list entry read from JSON, with gold and diamond amounts kept as strings and
 * levels, rank and user id as nullable numbers.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Only charmLevel and isSelf are var, so they can be changed after parsing; a Kotlin caller that
 * omits the amounts gets "0", and charmLevel gets 1.
 */
data class RichListBean(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("gold")
    val gold: String? = "0",
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("rankIndex")
    val rankIndex: Int?,
    @SerializedName("userId")
    val userId: Long?,
    @SerializedName("wealthLevel")
    val wealthLevel: Int?,
    @SerializedName("charmLevel")
    var charmLevel: Int? = 1,
    @SerializedName("diamond")
    val diamond: String? = "0",
    @SerializedName("goldValue")
    val goldValue: String? = "0",
    @SerializedName("diamondValue")
    val diamondValue: String? = "0",
    @SerializedName("rankingListHiddenSwitch")
    val rankingListHiddenSwitch: String?,
    @SerializedName("isSelf")
    var isSelf: Boolean,
)
