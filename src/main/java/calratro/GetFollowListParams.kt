/*
 * Gson request body holding a userIds list, the same shape as CheckUserListParams.
 */
package calratro

import com.google.gson.annotations.SerializedName

data class GetFollowListParams(
    @SerializedName("userIds")
    val userIds: List<String>
)
