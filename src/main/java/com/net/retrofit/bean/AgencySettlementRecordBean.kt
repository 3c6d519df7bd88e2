/*
 * Holds one settlement record decoded from JSON by Gson, with agency-level, host-level and
 * month-level figures side by side. Every field is nullable, because Gson leaves a property null
 * when its key is missing from the JSON. Amounts come in as strings, and only the three
 * active-hour counts are integers.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgencySettlementRecordBean(

    @SerializedName("id")
    val id: String?,

    @SerializedName("guildId")
    val guildId: String?,

    @SerializedName("agencyDiamondFlow")
    val agencyDiamondFlow: String?,

    @SerializedName("agencyHostSalary")
    val agencyHostSalary: String?,

    @SerializedName("agencyAgentSalary")
    val agencyAgentSalary: String?,

    @SerializedName("agencyTgReward")
    val agencyTgReward: String?,

    @SerializedName("hostDiamondFlow")
    val hostDiamondFlow: String?,

    @SerializedName("hostDiamondBalance")
    val hostDiamondBalance: String?,

    @SerializedName("hostSalary")
    val hostSalary: String?,

    @SerializedName("hostTgReward")
    val hostTgReward: String?,

    @SerializedName("hostConfirmSalary")
    val hostConfirmSalary: String?,

    @SerializedName("healthLevel")
     val healthLevel: String?,

    @SerializedName("salaryPolicy")
     val salaryPolicy: String?,

    @SerializedName("settlementDate")
     val settlementDate: String?,

    @SerializedName("hostSalaryBalance")
     val balanceSalary: String?,

    @SerializedName("activeHours2")
    val activeHours2: Int?,

    @SerializedName("activeHours")
    val activeHours: Int?,

    @SerializedName("activeHours4")
    val activeHours4: Int?,

    @SerializedName("monthSalary")
    val monthSalary: String?,

    @SerializedName("monthDiamondBalance")
    val monthDiamondBalance: String?,

    @SerializedName("monthTgReward")
    val monthTgReward: String?,

    @SerializedName("monthBalanceSalary")
    val monthBalanceSalary: String?,

    @SerializedName("monthOverSalary")
    val monthOverSalary: String?,

    @SerializedName("monthDiamondFlow")
    val monthDiamondFlow: String?,

) : Serializable
