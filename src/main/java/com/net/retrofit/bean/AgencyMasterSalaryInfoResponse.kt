/*
 * Wraps the nullable salaryList of AgencyMasterSalaryVO rows read from the response.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgencyMasterSalaryInfoResponse(
    @SerializedName("salaryList")
    val salaryList:MutableList<AgencyMasterSalaryVO>?
):Serializable
