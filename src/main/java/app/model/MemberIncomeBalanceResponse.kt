package app.model

import com.google.gson.annotations.SerializedName

/** Reply of voice-room/guild/member/pageMemberIncomeBalance: one page of members' diamond balances. */
data class MemberIncomeBalanceResponse(
    @SerializedName("list") val list: List<AgencyDiamondEarningsBean>? = null,
    @SerializedName("hasNext") val hasNext: Boolean? = null
)
