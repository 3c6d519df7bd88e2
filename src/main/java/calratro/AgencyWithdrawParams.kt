/*
 * Agency withdrawal request body: an amount as text plus a withdrawal channel object.
 */
package calratro

import com.google.gson.annotations.SerializedName

data class AgencyWithdrawParams(
    /** 提款金额 */
    @SerializedName("withdrawAmount")
    val withdrawAmount: String,
    /** 提款渠道 */
    @SerializedName("withdrawWay")
    private var withdrawWay: SaveWithdrawWayInfoParams,
)
