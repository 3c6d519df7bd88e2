/*
 * Holds one user's monthly figures as Gson reads them from JSON, each property bound to its
 * SerializedName key. Every property is nullable, so a missing key leaves null; amounts arrive as
 * strings, and only the three activeHours values are integers.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all seventeen constructor properties; rewardNum
 * has no backing field, so it is left out of them and of serialization.
 */
data class MasterInfo(
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("monthDiamondFlow")
    val monthDiamondFlow: String?,
    @SerializedName("monthDiamondBalance")
    val monthDiamondBalance: String?,
    @SerializedName("monthSalary")
    val monthSalary: String?,
    @SerializedName("monthOverSalary")
    val monthOverSalary: String?,
    @SerializedName("monthBalanceSalary")
    val monthBalanceSalary: String?,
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
    @SerializedName("rewardsSalary")
    val rewardsSalary: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("curStatus")
    val curStatus: String?,
    @SerializedName("nickName")
    val nickName: String?,
    @SerializedName("agent")
    val agent: Boolean?
) : Serializable {
    /** The reward amount of the reward row; the server sends it as rewardsSalary. */
    val rewardNum: String? get() = rewardsSalary
}
