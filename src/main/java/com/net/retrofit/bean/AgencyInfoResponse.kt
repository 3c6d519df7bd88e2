/*
 * Carries the agency details reply, with Gson annotations mapping the JSON keys to properties; the
 * amounts, counts and identifiers are all kept as strings.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Fields up to lantaRenNum are nullable, and the nine from lastSettlementDiamondTime onward are
 * non-null. Kotlin applies a default only to an argument the call leaves out. The no-arg
 * constructor passes 21 of the 23 arguments: diamondTarget gets "0" and the seven non-null fields
 * from lastSettlementDiamondTime to remainderDay get "". The omitted salaryOverdrawn and
 * salaryBalance therefore take their default "0".
 */
data class AgencyInfoResponse(
    @SerializedName("cover") val cover: String?,
    @SerializedName("diamondTarget") val diamondTarget: String? = "0",
    @SerializedName("guildSalary") val guildSalary: String?,
    @SerializedName("agencySalary") val agencySalary: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("introduce") val introduce: String?,
    @SerializedName("lastSettlementDiamond") val lastSettlementDiamond: String?,
    @SerializedName("masterUserId") val masterUserId: String?,
    @SerializedName("memberApplyNum") val memberApplyNum: String?,
    @SerializedName("memberNum") val memberNum: String?,
    @SerializedName("hostSalary") val hostSalary: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("role") val role: String?,
    @SerializedName("lantaRenNum") val lantaRenNum: String?,
    @SerializedName("lastSettlementDiamondTime") val lastSettlementDiamondTime: String,
    @SerializedName("diamondBalance") val diamondBalance: String,
    @SerializedName("diamondSalary") val diamondSalary: String,
    @SerializedName("salarySettleWay") val salarySettleWay: String,
    @SerializedName("settleChannelName") val settleChannelName: String,
    @SerializedName("settleChannelAccount") val settleChannelAccount: String,
    @SerializedName("remainderDay") val remainderDay: String,
    @SerializedName("salaryOverdrawn") val salaryOverdrawn: String = "0",
    @SerializedName("salaryBalance") val salaryBalance: String = "0"
) : Serializable {

    /** The form Gson builds replies with, so the defaults above run and a missing non-null field reads empty. */
    constructor() : this(null, "0", null, null, null, null, null, null, null, null, null, null, null, null, "", "", "", "", "", "", "")
}
