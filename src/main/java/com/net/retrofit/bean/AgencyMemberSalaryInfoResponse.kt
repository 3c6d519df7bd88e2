/*
 * Gson fills these five salary figures from same-named JSON keys and keeps each one as nullable
 * text.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Nothing here parses the values, so any arithmetic on them needs a parse and a null check first.
 */
data class AgencyMemberSalaryInfoResponse(
    @SerializedName("target")
    val target: String?, // 目标钻石
    @SerializedName("balance")
    val balance: String?, // 可用奖励
    @SerializedName("salaryWithdraw")
    val salaryWithdraw: String?, // 已提取工资
    @SerializedName("coinConversion")
    val coinConversion: String?, // 钻石转币
    @SerializedName("diamondTransfer")
    val diamondTransfer: String? // 钻石转移
): Serializable
