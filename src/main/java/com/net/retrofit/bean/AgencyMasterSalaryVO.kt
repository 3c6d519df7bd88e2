/*
 * Holds one salary row: a date with that month's target and income, all as nullable strings.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgencyMasterSalaryVO(
    @SerializedName("date")
    val date:String?,  //日期
    @SerializedName("monthlyTarget")
    val monthlyTarget:String?,  //每月目标
    @SerializedName("monthlyIncome")
    val monthlyIncome:String?,  //每月收入
):Serializable
