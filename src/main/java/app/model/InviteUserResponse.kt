/*
 * One page of invited users, with hasNext marking whether another page exists.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class InviteUserResponse(
    @SerializedName("hasNext") val hasNext: Boolean?,
    @SerializedName("infoList") val infoList: List<InviteUserInfo>?
)
