/*
 * Carries the withdrawal pre-check reply decoded by Gson: the amount, the method, the account and
 * the balances. All of them are nullable strings that stay null when the JSON omits their key.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgencyWithdrawBeforeCheckResponse(

    @SerializedName("money")
    val money: String?,

    @SerializedName("withdrawType")
    val withdrawType: String?,

    @SerializedName("withdrawAccount")
    val withdrawAccount: String?,

    @SerializedName("availableBalance")
    val availableBalance: String?,

    @SerializedName("withdraw")
    val withdraw: String?,

    @SerializedName("currentBalance")
    val currentBalance: String?

) : Serializable
