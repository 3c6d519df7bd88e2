/*
 * Gson fills one guild's income-ranking entry from matching JSON keys, leaving a field null when
 * its key is absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AgencyIncomeRanking(
    @SerializedName("rankIndex")       val rankIndex: Int?,
    @SerializedName("guildName")       val guildName: String?,
    @SerializedName("guildAvatar")     val guildAvatar: String?,
    @SerializedName("diamondValue")    val diamondValue: String?,
    @SerializedName("diamondDiff")     val diamondDiff: String?
) {
    /** The names the ranking screen reads. */
    val rank get() = rankIndex
    /**
     * Each alias getter rereads its field, so it shares that field's nulls.
     */
    val name get() = guildName
    val avatar get() = guildAvatar
    val income get() = diamondValue
    val gapIncome get() = diamondDiff
}
