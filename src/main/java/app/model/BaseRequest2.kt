package app.model

import com.google.gson.annotations.SerializedName

//把要发送到接口上的数据封装成一个对象
data class BaseRequest2(
    @SerializedName("context")
    val context: RequestContext,
    @SerializedName("data")
    val data: Any
)
