/*
 * Builds the JSON request body for a guild member withdrawal: the amount, an optional trader query
 * id, and a settlement description that pairs a way string with optional per-channel account
 * objects. Gson reads even the private fields through their SerializedName keys.
 */
package calratro

import com.google.gson.annotations.SerializedName

data class GuildMemberWithdrawParams(
    // 提款金额
    @SerializedName("withdrawAmount") val withdrawAmount: String,
    // 提款渠道
    @SerializedName("withdrawWay") private var withdrawWay: SaveSalarySettleWay,
    @SerializedName("traderQueryId") private var traderQueryId: Long?,
) {
    /**
     * Each channel slot is optional; vodafone and shamcash share the real-name shape, while
     * payoneer and usdt share the bare account shape.
     */
    data class SaveSalarySettleWay(
        // 提款方式
        @SerializedName("salarySettleWay") private var salarySettleWay: String,
        @SerializedName("settleChannelCode") private var settleChannelCode: String? = null,
        @SerializedName("bank") private var bank: BankInfo? = null,
        @SerializedName("vodafone") private var vodafone: RealNameAccountInfo? = null,
        @SerializedName("payoneer") private var payoneer: AccountInfo? = null,
        @SerializedName("usdt") private var usdt: AccountInfo? = null,
        @SerializedName("shamcash") private var shamcash: RealNameAccountInfo? = null,
    )

    /**
     * Every bank field is nullable, and a default Gson instance drops any left null from the JSON.
     */
    data class BankInfo(
        @SerializedName("bankAccount") private var bankAccount: String? = null,
        @SerializedName("bankName") private var bankName: String? = null,
        @SerializedName("bankAccountName") private var bankAccountName: String? = null,
        @SerializedName("bankAccountAddress") private var bankAccountAddress: String? = null,
        @SerializedName("iban") private var iban: String? = null,
        @SerializedName("code") private var code: String? = null,
        @SerializedName("country") private var country: String? = null,
        @SerializedName("postCode") private var postCode: String? = null,
        @SerializedName("city") private var city: String? = null,
    )

    data class RealNameAccountInfo(
        @SerializedName("realName") private var realName: String? = null,
        @SerializedName("settleChannelAccount") private var settleChannelAccount: String? = null,
    )

    data class AccountInfo(
        @SerializedName("settleChannelAccount") private var settleChannelAccount: String? = null,
    )
}
