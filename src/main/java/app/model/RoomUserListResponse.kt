package app.model

import com.google.gson.annotations.SerializedName

/** Reply of voice-room/conf/user/list: one page of a room's users of one identity. */
data class RoomUserListResponse(
    @SerializedName("list") val list: List<User>? = null,
    @SerializedName("hasNext") val hasNext: Boolean? = null,
    @SerializedName("total") val total: Int? = null
) {
    data class User(
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("nickname") val nickname: String? = null,
        @SerializedName("avatar") val avatar: String? = null,
        @SerializedName("vipLevel") val vipLevel: Int? = null,
        @SerializedName("manager") var manager: Boolean? = null,
        @SerializedName("managerTime") var managerTime: String? = null
    ) {
        /** Marks the member as a manager or not, as the member list does after a change. */
        fun setManager(manager: Boolean) {
            this.manager = manager
        }
    }
}
