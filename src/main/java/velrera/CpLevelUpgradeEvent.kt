/*
 * Defines the attachment for event type 42, a cp level upgrade, whose Data holds the new level, a
 * screen URL, and the avatar, nickname and user id of a from user and a to user. Gson fills Data
 * by matching each JSON key named in @SerializedName to its property, and every property is a
 * nullable String.
 */
package velrera

import com.google.gson.annotations.SerializedName

/**
 * Cp level upgrade event (42)
 */
class CpLevelUpgradeEvent : BaseAttachment<CpLevelUpgradeEvent.Data>() {

    /**
     * Returns the fixed code 42, the same number given in the class comment.
     */
    override fun getType(): Int {
        return 42
    }

    data class Data(
            @SerializedName("cpLevel") var cpLevel: String?,
            @SerializedName("fromAvatar") var fromAvatar: String?,
            @SerializedName("fromNickname") var fromNickname: String?,
            @SerializedName("fromUserId") var fromUserId: String?,
            @SerializedName("screenUrl") var screenUrl: String?,
            @SerializedName("toAvatar") var toAvatar: String?,
            @SerializedName("toNickname") var toNickname: String?,
            @SerializedName("toUserId") var toUserId: String?,
    ) {
        /**
         * Replaces the generated text so the output is labelled CpLevelUpgradeBean rather than
         * Data.
         */
        override fun toString(): String {
            return "CpLevelUpgradeBean(cpLevel=$cpLevel, fromAvatar=$fromAvatar, fromNickname=$fromNickname, " +
                    "fromUserId=$fromUserId, screenUrl=$screenUrl, toAvatar=$toAvatar, toNickname=$toNickname, " +
                    "toUserId=$toUserId)"
        }
    }
}
