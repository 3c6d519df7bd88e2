/*
 * Holds a nullable list of strings and a total sent as a string.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class UserInfoHeadWearListResponse(
    @SerializedName("list")
    val list: List<String>?,
    @SerializedName("total")
    val total: String?
)
