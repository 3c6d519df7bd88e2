/*
 * Gson request body for a salary advance: the amount, the settle way and an optional trader query
 * ID.
 */
package calratro

import com.google.gson.annotations.SerializedName

data class SalaryAdvanceParams(
    //预支工资金额
    @SerializedName("advanceAmount") val advanceAmount: Long,
    @SerializedName("salarySettleWay") val salarySettleWay: String,
    @SerializedName("traderQueryId") val traderQueryId: Long? = null,
)
