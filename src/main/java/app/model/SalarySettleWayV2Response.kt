/*
 * Holds the parsed JSON reply that describes how a user's salary is settled, read by Gson through
 * the @SerializedName keys. The top-level class carries the chosen settle way and account, the
 * guild master details and display texts. It nests a list of channel options, each with its own
 * input fields, plus one bank record. Every property is nullable, so a key missing from the JSON
 * comes through as null, and callers must handle null everywhere. Flags such as isGuildMaster,
 * confirmButtonStatus and payeeInfoEnable are typed as String rather than Boolean, so they have to
 * be compared as text.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SalarySettleWayV2Response(
    @SerializedName("userId")
    val userId: Long?,

    @SerializedName("salarySettleWay")
    val salarySettleWay: String?,

    @SerializedName("salarySettleChannelVOList")
    val salarySettleChannelVOList: List<SalarySettleChannelVO>?,

    @SerializedName("settleChannelCode")
    val settleChannelCode: String?,

    @SerializedName("settleChannelAccount")
    val settleChannelAccount: String?,

    @SerializedName("bank")
    val bank: Bank?,

    @SerializedName("canGetGoldNum")
    val canGetGoldNum: Long?,

    @SerializedName("tips")
    val tips: String?,

    @SerializedName("confirmButtonStatus")
    val confirmButtonStatus: String?,

    @SerializedName("realName")
    val realName: String?,

    @SerializedName("withdrawIntervalMsg")
    val withdrawIntervalMsg: String?,

    @SerializedName("withdrawAvailableTip")
    val withdrawAvailableTip: String?,

    @SerializedName("isGuildMaster")
    val isGuildMaster: String?,

    @SerializedName("guildMasterVO")
    val guildMasterVO: GuildMasterVO?,

    @SerializedName("remark")
    val remark: String?,

    @SerializedName("amountDetails")
    val amountDetails: String?,

    @SerializedName("payeeInfoEnable")
    val payeeInfoEnable: String?,

    @SerializedName("required")
    val required: Boolean?,

    @SerializedName("traceId")
    val traceId: String?
) {
    /**
     * One settlement channel the user can pick. Its isBank getter has no backing field, so Gson
     * neither reads nor writes it. It is true only when channelCode is exactly "BANK": the match
     * is case-sensitive, and a null code gives false.
     */
    data class SalarySettleChannelVO(
        @SerializedName("channelCode")
        val channelCode: String?,

        @SerializedName("channelIcon")
        val channelIcon: String?,

        @SerializedName("channelName")
        val channelName: String?,

        @SerializedName("enable")
        val enable: Boolean?,

        @SerializedName("inputTips")
        val inputTips: String?,

        @SerializedName("feeDesc")
        val feeDesc: String?,

        @SerializedName("withdrawAccountTip")
        val withdrawAccountTip: String?,

        @SerializedName("submitFieldList")
        val submitFieldList: List<SubmitField>?,

        @SerializedName("required")
        val required: Boolean?
    ) {
        // 便捷计算：是否银行渠道
        val isBank: Boolean
            get() = channelCode == "BANK"
    }

    /**
     * One input a channel asks for, with submitParam as its key. Because required is a nullable
     * Boolean, callers must decide how to treat null, not only false.
     */
    data class SubmitField(
        @SerializedName("submitParam")
        val submitParam: String?,

        @SerializedName("fieldName")
        val fieldName: String?,

        @SerializedName("required")
        val required: Boolean?,

        @SerializedName("inputHint")
        val inputHint: String?,

        @SerializedName("fieldValue")
        val fieldValue: String?
    )

    /**
     * Bank account details, all free text. Any field may be null when the reply omits it.
     */
    data class Bank(
        @SerializedName("bankAccount")
        val bankAccount: String?,

        @SerializedName("bankName")
        val bankName: String?,

        @SerializedName("bankAccountName")
        val bankAccountName: String?,

        @SerializedName("bankAccountAddress")
        val bankAccountAddress: String?,

        @SerializedName("iban")
        val iban: String?,

        @SerializedName("code")
        val code: String?,

        @SerializedName("country")
        val country: String?,

        @SerializedName("postCode")
        val postCode: String?,

        @SerializedName("city")
        val city: String?
    )

    /**
     * Guild master profile shown with the settlement data. guildMasterUserId is a Long, unlike the
     * String fields beside it.
     */
    data class GuildMasterVO(
        @SerializedName("guildRoleLogo")
        val guildRoleLogo: String?,

        @SerializedName("guildMasterAvatar")
        val guildMasterAvatar: String?,

        @SerializedName("guildMasterNickname")
        val guildMasterNickname: String?,

        @SerializedName("guildMasterUserId")
        val guildMasterUserId: Long?
    )
}
