package app.model2

import com.google.gson.annotations.SerializedName

// 用户资料勋章墙列表
data class UserInfoMedalsListResponse(
    @SerializedName("list") val list: List<String>?,
    @SerializedName("total") val total: String?
)
