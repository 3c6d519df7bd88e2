/*
 * Holds one agency member's settlement figures, which Gson fills from the JSON keys fixed by each
 * @SerializedName, so renaming a Kotlin property does not change the key it reads. It implements
 * Serializable, so a whole record can be written out through Java serialization.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable because Gson leaves any absent key as null. Money and diamond amounts
 * stay as strings, so callers parse them before doing arithmetic, while the three activeHours
 * fields arrive as integers.
 */
data class AgencyMemberSettlementRecordBean(
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("nickName")
    val nickName: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("role")
    val role: String?,
    @SerializedName("agent")
    val agent: Boolean?,
    @SerializedName("curStatus")
    val curStatus: String?,
    @SerializedName("monthDiamondFlow")
    val monthDiamondFlow: String?,
    @SerializedName("monthDiamondBalance")
    val monthDiamondBalance: String?,
    @SerializedName("monthSalary")
    val monthSalary: String?,
    @SerializedName("hostTotalSalary")
    val hostTotalSalary: String?,
    @SerializedName("monthOverSalary")
    val monthOverSalary: String?,
    @SerializedName("monthBalanceSalary")
    val monthBalanceSalary: String?,
    @SerializedName("rewardsSalary")
    val rewardsSalary: String?,
    @SerializedName("monthTgReward")
    val monthTgReward: String?,
    @SerializedName("activeHours2")
    val activeHours2: Int?,
    @SerializedName("activeHours")
    val activeHours: Int?,
    @SerializedName("activeHours4")
    val activeHours4: Int?,
    @SerializedName("healthLevel")
    val healthLevel: String?,
    @SerializedName("salaryPolicy")
    val salaryPolicy: String?,
    @SerializedName("settlementPolicy")
    val settlementPolicy: String?,
    @SerializedName("settlementDate")
    val settlementDate: String?
) : Serializable
