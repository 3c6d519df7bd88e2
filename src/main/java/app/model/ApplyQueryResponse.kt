package app.model

import com.google.gson.annotations.SerializedName

// 用于解析申请查询接口的返回数据
data class ApplyQueryResponse(
    @SerializedName("flag")
    val flag: String?
)
