package app.model

import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.MallBean

/**
 * 头饰列表响应模型
 */
data class MallHeadWearResponse(
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("list")
    val list: List<MallBean>?
)
