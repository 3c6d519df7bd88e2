package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

/** Reply of the agency info endpoints (master and member, v1 and v2). */
data class AgencyInfoResponseV2(
    @SerializedName("guildId") val guildId: String? = null,
    @SerializedName("guildName") val guildName: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("salaryAdvanceEnabled") val salaryAdvanceEnabled: Boolean? = null,
    @SerializedName("salaryPolicy") val salaryPolicy: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("introduction") val introduction: String? = null,
    @SerializedName("cover") val cover: String? = null,
    // The income grid of the agency info header (master: guild and host rows; host: own rows).
    @SerializedName("guildDiamondFlow") val guildDiamondFlow: String? = null,
    @SerializedName("guildSalary") val guildSalary: String? = null,
    @SerializedName("hostDiamondFlow") val hostDiamondFlow: String? = null,
    @SerializedName("hostSalary") val hostSalary: String? = null,
    @SerializedName("tgReward") val tgReward: String? = null,
    @SerializedName("hostTotalSalary") val hostTotalSalary: String? = null,
    @SerializedName("masterSalary") val masterSalary: String? = null,
    @SerializedName("totalSalary") val totalSalary: String? = null,
    @SerializedName("advancedSalary") val advancedSalary: String? = null,
    @SerializedName("remainingSalary") val remainingSalary: String? = null,
    @SerializedName("debtAmount") val debtAmount: String? = null,
    // The member's month data, as the member data screen shows it.
    @SerializedName("diamondTarget") val diamondTarget: String? = null,
    @SerializedName("diamondBalance") val diamondBalance: String? = null,
    @SerializedName("activeHours") val activeHours: Int? = null,
    @SerializedName("activeDays2") val activeDays2: String? = null,
    @SerializedName("activeHours4") val activeHours4: Int? = null,
    @SerializedName("currentSalary") val currentSalary: String? = null,
    @SerializedName("salary") val salary: String? = null,
    @SerializedName("balanceSalary") val balanceSalary: String? = null,
    @SerializedName("healthLevel") val healthLevel: String? = null
) : java.io.Serializable
