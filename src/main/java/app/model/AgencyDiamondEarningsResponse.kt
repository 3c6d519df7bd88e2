package app.model

import com.google.gson.annotations.SerializedName

/**
 * 公会钻石收益响应模型
 */
data class AgencyDiamondEarningsResponse(
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("list")
    val list: List<AgencyDiamondEarningsBean>?
)
