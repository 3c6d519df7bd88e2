/*
 * Holds a balance, a withdrawn-diamond total and a list of records, which Gson fills from the
 * matching JSON keys.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The list and each entry in it may be null.
 */
data class AgencyMemberWithdrawRecordResponse(
    @SerializedName("balance")
    val balance: String?,
    @SerializedName("totalDiamondWithdraw")
    val totalDiamondWithdraw: String?,
    @SerializedName("recordList")
    val recordList: List<AgencyMemberWithdrawRecordVO?>?
) : Serializable
