/*
 * Maps a friend list reply from JSON through Gson, where hasNext flags whether more entries follow
 * and userFriendVOList holds the friends.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FriendListResponse(
    @SerializedName("hasNext")
    var hasNext: Boolean?,
    @SerializedName("userFriendVOList")
    var userFriendVOList: List<UserFriendVO>?
) {
    /**
     * Each field is nullable, so any key absent from the JSON stays null.
     */
    data class UserFriendVO(
        @SerializedName("avatar")
        var avatar: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("nickname")
        var nickname: String?,
        @SerializedName("active")
        var active: Int?,
        @SerializedName("vipLevel")
        val vipLevel: String?
    )
}
