/*
 * Carries the withdrawal config, with the ratio and the minimum amount as unparsed strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SalaryWithDrawConfigResponse(
    @SerializedName("crystalRatio") val crystalRatio: String?,//水晶换取现金的兑换比例
    @SerializedName("minWithdrawAmount") val minWithdrawAmount: String?,//最小提取金额
)
