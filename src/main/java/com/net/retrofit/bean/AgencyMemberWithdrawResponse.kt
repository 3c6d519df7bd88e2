package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 代理商后台-提现
 */
data class AgencyMemberWithdrawResponse(
    @SerializedName("withdrawAccount")
    val withdrawAccount: String?,
    @SerializedName("availableBalance")
    val availableBalance: String?,
    @SerializedName("withdrawAmount")
    val withdrawAmount: String?,
    @SerializedName("remainBalance")
    val remainBalance: String?

) : Serializable
