/*
 * Gson fills this from JSON, leaving null any field whose key is absent; the two methods below
 * then overwrite var status fields in place.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UserInviteInfoResponse(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("bindStatus")
    var bindStatus: String?,
    @SerializedName("downloadLinkForAndroid")
    val downloadLinkForAndroid: String?,
    @SerializedName("downloadLinkForIos")
    val downloadLinkForIos: String?,
    @SerializedName("inviteRuleLink")
    val inviteRuleLink: String?,
    @SerializedName("myselfInviteCode")
    val myselfInviteCode: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("overStep24Status")
    var overStep24Status: String?,
    @SerializedName("sumInviteUsers")
    val sumInviteUsers: String?,
    @SerializedName("sumRewardCoins")
    val sumRewardCoins: String?,
    @SerializedName("userId")
    private val userId: String?,
    @SerializedName("bindInviteCode")
    var bindInviteCode: String?
) {
    /**
     * Stores the string YES into overStep24Status, which also changes this object's equals and
     * hashCode.
     */
    fun setOverStep24StatusYes() {
        overStep24Status = "YES"
    }

    /**
     * Sets bindStatus to YES on this same instance rather than returning a copy.
     */
    fun setBindStatusYes() {
        bindStatus = "YES"
    }
}
