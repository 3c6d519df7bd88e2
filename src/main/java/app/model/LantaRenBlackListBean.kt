/*
 * Gson maps one page of a JSON list reply, where hasMore flags whether more pages exist and list
 * holds the user entries; every field defaults to null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LantaRenBlackListBean(
    @SerializedName("hasMore")
    val hasMore: Boolean? = null,
    @SerializedName("list")
    val list: List<UserBean>? = null
) {
    /**
     * Holds one listed user; blackTime is kept as a string and is never parsed here.
     */
    data class UserBean(
        @SerializedName("userId")
        val userId: String? = null,
        @SerializedName("avatar")
        val avatar: String? = null,
        @SerializedName("blackTime")
        val blackTime: String? = null,
        @SerializedName("nickname")
        val nickname: String? = null
    )
}
