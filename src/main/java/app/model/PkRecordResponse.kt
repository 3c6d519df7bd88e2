package app.model

import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.DevoteRank

// PK Record Response Classes
data class PkRecordResponse(
    @SerializedName("id") val id: Int?,
    @SerializedName("roomId") val roomId: Int?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("pkDuration") val pkDuration: Int?,
    @SerializedName("pkResState") val pkResState: String?,
    @SerializedName("redPkValue") val redPkValue: String?,
    @SerializedName("bluePkValue") val bluePkValue: String?,
    @SerializedName("devoteRankList") val devoteRankList: List<DevoteRank>?
)
