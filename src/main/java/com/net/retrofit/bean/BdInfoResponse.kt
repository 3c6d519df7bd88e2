/*
 * Gson-mapped data holder for one JSON response, holding profile fields, monthly figures and a
 * list of GuildInfo entries. Each @SerializedName key must match its JSON key exactly, or that
 * field is left null.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable because Gson sets only the keys present in the JSON. Money-like values
 * arrive as String, so callers must parse them and handle null or malformed text.
 */
data class BdInfoResponse(
    @SerializedName("id")
    val id: Int?,                   // bd_id
    @SerializedName("userId")
    val userId: Int?,               // bd的用户ID
    @SerializedName("nickname")
    val nickname: String?,          // 昵称
    @SerializedName("avatar")
    val avatar: String?,            // 头像
    @SerializedName("workingDays")
    val workingDays: Int?,          // 入职天数（工作天数）
    @SerializedName("diamondBalance")
    val diamondBalance: String?,    // 宝石账户余额
    // 当月动态数据
    @SerializedName("monthlyNewAgency")
    val monthlyNewAgency: Int?,     // 新增家族
    @SerializedName("monthlyValidAgency")
    val monthlyValidAgency: Int?,   // 有效家族
    @SerializedName("monthlyDiamondTarget")
    val monthlyDiamondTarget: String?, // 当月钻石目标
    @SerializedName("monthlyDiamondIncome")
    val monthlyDiamondIncome: String?, // 当月宝石流水
    @SerializedName("monthlyBasicSalary")
    val monthlyBasicSalary: String?, // 当月基础薪资
    @SerializedName("monthlyBonusSalary")
    val monthlyBonusSalary: String?, // 当月提成薪资
    // 绑定家族信息
    @SerializedName("guildList")
    val guildList: List<GuildInfo>?
) : Serializable
