/*
 * Holds one agency settlement summary: the diamond target, total and split earnings, borrowed and
 * prepaid amounts, and the settlement date and period.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every amount is a nullable String, so any arithmetic needs a null check and parsing first.
 */
data class AgencyMasterSettleRecordResponse(
    @SerializedName("agencyDiamondTarget")
    val agencyDiamondTarget:String?,  //有效任务
    @SerializedName("agencyTotalSalary")
    val agencyTotalSalary:String?,  //经纪人总收益
    @SerializedName("agentSalary")
    val agentSalary:String?,  //经纪收益
    @SerializedName("allHostSalary")
    val allHostSalary:String?,  //主播收益
    @SerializedName("agentBorrowedAmount")
    val agentBorrowedAmount:String?,  //借不还本金
    @SerializedName("agencyPrepayAmount")
    val agencyPrepayAmount:String?,  //经纪提前发放收益
    @SerializedName("settlementDate")
    val settlementDate:String?,  //结算时间
    @SerializedName("settlementTime")
    val settlementTime:String?,  //周期
):Serializable
