package app.model

import com.google.gson.annotations.SerializedName

//红包信息：id、领取状态、领取时间
data class LuckyBagListResponse(
    @SerializedName("endTimestamp") var endTimestamp: Long?, // 可领取结束时间
    @SerializedName("txId") var txId: String?,
    @SerializedName("status") var status: String?,
    @SerializedName("type") var type: String?
)
