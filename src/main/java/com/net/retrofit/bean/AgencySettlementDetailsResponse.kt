/*
 * Holds one member's settlement details as Gson deserializes them from a response, with each JSON
 * key bound to a nullable property through @SerializedName, so a missing key leaves that property
 * null. It implements Serializable, and its policy getter simply returns salaryPolicy.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Amounts, flows and hours are typed as String, so callers must parse them and handle null or
 * non-numeric text. Only agent is typed as Boolean.
 */
data class AgencySettlementDetailsResponse(
    @SerializedName("userId") val userId: String?,
    @SerializedName("nickName") val nickName: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("curStatus") val curStatus: String?,
    @SerializedName("monthDiamondFlow") val monthDiamondFlow: String?,
    @SerializedName("monthDiamondBalance") val monthDiamondBalance: String?,
    @SerializedName("monthSalary") val monthSalary: String?,
    @SerializedName("monthOverSalary") val monthOverSalary: String?,
    @SerializedName("monthBalanceSalary") val monthBalanceSalary: String?,
    @SerializedName("monthTgReward") val monthTgReward: String?,
    @SerializedName("activeHours") val activeHours: String?,
    @SerializedName("activeHours2") val activeHours2: String?,
    @SerializedName("activeHours4") val activeHours4: String?,
    @SerializedName("healthLevel") val healthLevel: String?,
    @SerializedName("salaryPolicy") val salaryPolicy: String?,
    @SerializedName("rewardsSalary") val rewardsSalary: String?,
    @SerializedName("settlementTime") val settlementTime: String?,
    @SerializedName("agent") val agent: Boolean?
) : Serializable {
    /** The member's salary policy (FREE or COMMON). */
    val policy: String? get() = salaryPolicy
}
