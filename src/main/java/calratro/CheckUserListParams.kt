/*
 * Gson request body carrying the user IDs to check, under key userIds.
 */
package calratro

import com.google.gson.annotations.SerializedName

data class CheckUserListParams(
    @SerializedName("userIds")
    val userIds: List<String>
)
