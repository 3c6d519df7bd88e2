package app.model

import com.google.gson.annotations.SerializedName

// 工资预支记录
data class SalaryAdvanceRecord(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("withdrawTime")
    val withdrawTime: String? = null,

    @SerializedName("withdrawWay")
    val withdrawWay: String? = null,

    @SerializedName("withdrawWayDesc")
    val withdrawWayDesc: String? = null,

    @SerializedName("withdrawAmount")
    val withdrawAmount: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("traderNickname")
    val traderNickname: String? = null,

    @SerializedName("traderId")
    val traderId: String? = null
)
