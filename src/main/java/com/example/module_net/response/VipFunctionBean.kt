/*
 * Serializable, Gson-mapped VIP feature entry that pairs a name and a description with an Int
 * resource id stored under the JSON key src; each constructor argument defaults to empty or zero.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @ClassName:      VipFunctionBean
 * @Description:    Vip功能bean
 */
class VipFunctionBean(
    mName: String = "",
    mDescribe: String = "",
    mResourceId: Int = 0
) : Serializable {
    @SerializedName("name")
    private var name: String = mName

    @SerializedName("describe")
    private var describe: String = mDescribe

    @SerializedName("src")
    private var src //资源文件id
            = mResourceId
}
