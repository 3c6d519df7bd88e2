/*
 * Gson-mapped salary details whose fields are read-only once parsed. Every field is a nullable
 * String, so balances, targets and other numeric-looking values must be parsed by the caller
 * before comparing or summing. Any key missing from the JSON leaves its field null.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Each property is bound to the JSON key in its SerializedName string, so renaming a property
 * leaves the mapping unchanged, while editing the string changes which key fills it.
 */
data class DetailsSalaryResponseInfo(
    @SerializedName("agencySalary")
    val agencySalary: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("curStatus")
    val curStatus: String?,
    @SerializedName("diamondBalance")
    val diamondBalance: String?,
    @SerializedName("diamondSalary")
    val diamondSalary: String?,
    @SerializedName("diamondTarget")
    val diamondTarget: String?,
    @SerializedName("hostSalary")
    val hostSalary: String?,
    @SerializedName("moreThanFourHourOnMicDay")
    val moreThanFourHourOnMicDay: String?,
    @SerializedName("moreThanOneHourOnMicDay")
    val moreThanOneHourOnMicDay: String?,
    @SerializedName("moreThanTwoHourOnMicDay")
    val moreThanTwoHourOnMicDay: String?,
    @SerializedName("guildName")
    val guildName: String?,
    @SerializedName("paymentVoucher")
    val paymentVoucher: String?,
    @SerializedName("role")
    val role: String?,
    @SerializedName("salaryBalance")
    val salaryBalance: String?,
    @SerializedName("salaryOverdrawn")
    val salaryOverdrawn: String?,
    @SerializedName("guildId")
    val guildId: String?,
    @SerializedName("settlementId")
    val settlementId: String?,
)
