/*
 * Gson-mapped follow relation whose two flags compare the raw status string exactly, so a null
 * status makes both false.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FollowStatusResponse(
    @SerializedName("relationStatus")
    val relationStatus: String?
) {
    val isUnFollow: Boolean
        get() = relationStatus == "UN_FOLLOW"

    val isMutualFollow: Boolean
        get() = relationStatus == "MUTUAL_FOLLOW"
}
