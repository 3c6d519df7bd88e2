/*
 * Holds the Gson-mapped reply that describes withdrawal options. The top-level class carries
 * amounts, rates, user and guild identifiers and the channel chosen before, and nests bank
 * details, guild master info and a list of offered channels. Amounts and rates stay strings, so
 * any arithmetic must parse them first. Every property is read-only, and the only behaviour is
 * ChannelVO's check for the bank channel.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every property here is nullable, so callers must handle null for each one, the channel list
 * included, before reading it.
 */
data class WithdrawSalarySettleWayResponse(
    // 可提取的金币数量
    @SerializedName("canGetGoldNum") val canGetGoldNum: String?,

    // 公会id
    @SerializedName("guildId") val guildId: String?,

    // bd 关联公会master
    @SerializedName("guildMasterVO") val guildMasterVO: GuildMasterVO?,

    // 是否是公会会长
    @SerializedName("isGuildMaster") val isGuildMaster: String?,

    @SerializedName("settleChannelAccount") val settleChannelAccount: String?,

    // 之前选择的提现渠道 eg: BANK
    @SerializedName("settleChannelCode") val settleChannelCode: String?,

    // 身份证真名
    @SerializedName("realName") val realName: String?,

    // 兑换成美金比率
    @SerializedName("usdExchangeGoldRate") val usdExchangeGoldRate: String?,

    @SerializedName("userId") val userId: String?,

    // 提现渠道列表
    @SerializedName("salarySettleChannelVOList") val salarySettleChannelVOList: List<ChannelVO>?,

    @SerializedName("confirmButtonStatus") val confirmButtonStatus: String?,

    // 页面提示
    @SerializedName("tips") val tips: String?,

    // 银行信息
    @SerializedName("bank") val bank: Bank?,

    // bdDiamondWithdrawRate 比率
    @SerializedName("bdDiamondWithdrawRate") val bdDiamondWithdrawRate: String?,

    // bdDiamondWithdrawMinNum 最低
    @SerializedName("bdDiamondWithdrawMinNum") val bdDiamondWithdrawMinNum: String?,
){
    /**
     * Unlike the other nested types, these properties are declared non-null, and the JSON keys
     * iban, code and country are exposed under longer property names.
     */
    data class Bank(
        @SerializedName("bankAccount") val bankAccount: String,      // 银行账户
        @SerializedName("bankName") val bankName: String,         // 银行名
        @SerializedName("bankAccountName") val bankAccountName: String, // 持卡人姓名
        @SerializedName("bankAccountAddress") val bankAccountAddress: String, // 银行地址
        @SerializedName("iban") val bankAccountIban: String, // iban
        @SerializedName("code") val bankAccountCode: String,  // 银行行号
        @SerializedName("country") val bankAccountCountry: String,// 国家
        @SerializedName("city") val bankAccountCity: String, // 城市
        @SerializedName("postCode") val postCode: String, // 邮编
    )

    data class GuildMasterVO(
        // master avatar
        @SerializedName("guildMasterAvatar") val guildMasterAvatar: String?,
        // master nickname
        @SerializedName("guildMasterNickname") val guildMasterNickname: String?,
        // master plain userId
        @SerializedName("guildMasterUserId") val guildMasterUserId: String?,
        // guild role logo
        @SerializedName("guildRoleLogo") val guildRoleLogo: String?
    )

    data class ChannelVO(
        // 渠道 code
        @SerializedName("channelCode") val channelCode: String?,
        // 渠道名字
        @SerializedName("channelName") val channelName: String?,
        // 渠道icon url
        @SerializedName("channelIcon") val channelIcon: String?,
        // 费率说明文案
        @SerializedName("feeDesc") val feeDesc: String?
    ){
        fun isBank(): Boolean {
            // The comparison is exact and case-sensitive: a code of "bank" or a null code gives
            // false, so only the literal BANK marks the bank channel.
            return channelCode == "BANK"
        }
    }
}
