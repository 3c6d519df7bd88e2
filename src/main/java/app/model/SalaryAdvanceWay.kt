/*
 * Salary advance option parsed by Gson; amount and rate arrive as strings, each null if absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SalaryAdvanceWay(
    @SerializedName("salarySettleWay")   val salarySettleWay: String? = null,
    @SerializedName("minAdvanceAmount")   val minAdvanceAmount: String? = null,
    @SerializedName("rate")   val rate: String? = null
)
