/*
 * Gson request body that saves withdrawal settings, with bank details typed as the aliased
 * AccountInfo.Bank.
 */
package calratro

import app.model.WithdrawSalarySettleWayResponse as AccountInfo

import com.google.gson.annotations.SerializedName

/**
 * bank, settleChannelAccount and realName have no defaults, so callers must always pass them.
 */
data class SaveWithdrawWayInfoParams(
    @SerializedName("bank") var bank: AccountInfo.Bank?,
    @SerializedName("salarySettleWay") var salarySettleWay: String = "SELF_COLLECT",//提现方式
    @SerializedName("settleChannelCode") var settleChannelCode: String? = "BANK",
    @SerializedName("settleChannelAccount") var settleChannelAccount: String?,
    @SerializedName("realName") var realName: String?
)
