/*
 * Gson-mapped user record for the rich list, where gold, wealthLevel, charmLevel and isSelf stay
 * writable after parsing and toString labels output "User".
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Defaults such as gold "0" and levels 1 apply only when Kotlin callers omit those arguments; with
 * no no-arg constructor, Gson leaves missing keys null (false for isSelf).
 */
data class RichListUser(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("rankIndex") val rankIndex: Int?,
    @SerializedName("userId") val userId: Long?,
    @SerializedName("gold") var gold: String? = "0",
    @SerializedName("wealthLevel") var wealthLevel: Int? = 1,
    @SerializedName("charmLevel") var charmLevel: Int? = 1,
    @SerializedName("diamond") val diamond: String? = "0",
    @SerializedName("goldValue") val goldValue: String? = "0",
    @SerializedName("diamondValue") val diamondValue: String? = "0",
    @SerializedName("rankingListHiddenSwitch") val rankingListHiddenSwitch: String?,
    @SerializedName("isSelf") var isSelf: Boolean
) {
    // Text form is labelled "User" rather than the class name
    override fun toString(): String =
        "User(avatar=$avatar, nickname=$nickname, rankIndex=$rankIndex, userId=$userId, gold=$gold, " +
            "wealthLevel=$wealthLevel, charmLevel=$charmLevel, diamond=$diamond, goldValue=$goldValue, " +
            "diamondValue=$diamondValue, rankingListHiddenSwitch=$rankingListHiddenSwitch, isSelf=$isSelf)"
}
