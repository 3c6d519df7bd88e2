/*
 * Carries three new-relation counts parsed by Gson, and any count missing from the JSON stays
 * null.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * newFollowingCount is private, so callers cannot read it, yet equals, hashCode and toString still
 * include it.
 */
data class FollowNewCount(
    @SerializedName("newFollowerCount") var newFollowerCount: Int?,
    @SerializedName("newFollowingCount") private var newFollowingCount: Int?,
    @SerializedName("newFriendCount") var newFriendCount: Int?
) {
    override fun toString(): String =
        "FollowNewCountBean(newFollowerCount=$newFollowerCount, newFollowingCount=$newFollowingCount, " +
            "newFriendCount=$newFriendCount)"
}
