/*
 * Type-48 attachment carrying a user's avatar, nickname, roomId and userId together with two link
 * variants, every field nullable.
 */
package velrera

import com.google.gson.annotations.SerializedName

/**
 * type=48派对房ar漂流瓶通知
 */
class UserBannerMessage : BaseAttachment<UserBannerMessage.Data>() {
    override fun getMessageType(): Int {
        return 48
    }

    /**
     * Two properties are named apart from their JSON keys: arDriftUrl fills bannerRTL and driftUrl
     * fills bannerLTR, so the link fields must be read by property name.
     */
    data class Data(
        /**
         * 用户头像
         */
        @SerializedName("avatar")
        var avatar: String?,
        /**
         * 用户昵称
         */
        @SerializedName("nickname")
        var nickname: String?,
        /**
         * 房间id
         */
        @SerializedName("roomId")
        var roomId: String?,
        /**
         * userId
         */
        @SerializedName("userId")
        var userId: String?,
        /**
         * ar漂流瓶链接(阿拉伯语)
         */
        @SerializedName("arDriftUrl")
        var bannerRTL: String?,
        /**
         * 漂流瓶链接
         */
        @SerializedName("driftUrl")
        var bannerLTR: String?,
    )
}
