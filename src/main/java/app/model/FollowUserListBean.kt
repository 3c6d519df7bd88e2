/*
 * Maps one page of followed users from JSON, where hasNext tells whether more pages follow, and
 * adds local state and relation flags to each user.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FollowUserListBean(
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("list")
    val list: List<FollowUserBean>?
) {
    data class FollowUserBean(
        @SerializedName("avatar")
        val avatar: String?,
        @SerializedName("newRelation")
        val newRelation: String?,
        @SerializedName("nickname")
        val nickname: String?,
        @SerializedName("relationStatus")
        var relationStatus: String?,
        @SerializedName("userId")
        val userId: String?,
        @SerializedName("vipLevel")
        val vipLevel: String?,
        @SerializedName("cuteId")
        val cuteId: String?
    ) {
        // Client-side state, not serialized and not part of equals/hashCode
        @JvmField
        @Transient
        var localAlias: String? = null

        /**
         * Transient, so Gson neither reads nor writes it; it holds list selection and starts
         * false.
         */
        @JvmField
        @Transient
        var selected: Boolean = false

        /**
         * Exact, case-sensitive match that is recomputed on each read, so it tracks later writes
         * to relationStatus; null or any other value makes all three flags false.
         */
        val isUnFollow: Boolean get() = relationStatus == "UN_FOLLOW"
        val isMutualFollow: Boolean get() = relationStatus == "MUTUAL_FOLLOW"
        val isFollow: Boolean get() = relationStatus == "FOLLOW"
    }
}
