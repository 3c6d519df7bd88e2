/*
 * Gson fills three fields from JSON; private isSelf stays unreadable by callers.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RankingUserAvatarItem(

    @SerializedName("avatar") val avatar: String?, @SerializedName("rankingListHiddenSwitch") val rankingListHiddenSwitch: String?, @SerializedName("isSelf") private val isSelf: Boolean?
)
