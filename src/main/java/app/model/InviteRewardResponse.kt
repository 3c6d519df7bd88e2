/*
 * One page of invite reward entries, with hasNext telling whether more pages follow.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class InviteRewardResponse(
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("infoList")
    val infoList: List<InviteRewardInfo>?
)
