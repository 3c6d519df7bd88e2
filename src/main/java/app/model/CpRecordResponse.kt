package app.model

import com.google.gson.annotations.SerializedName

/**
 * CP 记录 列表 响应
 */
data class CpRecordResponse(
        @SerializedName("hasNext")
        val hasNext: Boolean?,
        @SerializedName("list")
        val list: MutableList<CpRecordItem>?
)
