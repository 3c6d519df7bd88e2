/*
 * Describes one CP record linking a user to a target user, with status, type, description and
 * creation time, as Gson parses it.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CpRecordItem(
    @SerializedName("cpStatus")
    val cpStatus: String?,

    @SerializedName("createTime")
    val createTime: String?,

    @SerializedName("desc")
    val desc: String?,

    @SerializedName("id")
    val id: String?,

    @SerializedName("targetUserAvatar")
    val targetUserAvatar: String?,

    @SerializedName("targetUserId")
    val targetUserId: String?,

    @SerializedName("targetUserNickname")
    val targetUserNickname: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("userAvatar")
    val userAvatar: String?,

    @SerializedName("userId")
    val userId: String?,

    @SerializedName("userNickname")
    val userNickname: String?
) {
    /**
     * True only when type is exactly the case-sensitive string RELIEVE; a null or any other type
     * gives false.
     */
    val isRelieve: Boolean
        get() = type == "RELIEVE"
}
