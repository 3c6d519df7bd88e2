/*
 * Gson parses a list of users plus a hasMore flag; every field is a nullable var, so parsed
 * objects stay mutable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LantaRenMemberAdminListResponse(
    @SerializedName("hasMore") var hasMore: Boolean?,
    @SerializedName("list") var list: List<User?>?
) {
    /**
     * userId, managerTime and vipLevel are strings; manager is the only Boolean.
     */
    data class User(
        @SerializedName("avatar") var avatar: String?,
        @SerializedName("manager") var manager: Boolean?,
        @SerializedName("nickname") var nickname: String?,
        @SerializedName("userId") var userId: String?,
        @SerializedName("managerTime") var managerTime: String?,
        @SerializedName("vipLevel") var vipLevel: String?
    )
}
