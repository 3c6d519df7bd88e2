/*
 * Holds one page of host items plus hasNext, where false means no further page.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgencyMasterDetailInfoResponse(
    @SerializedName("hasNext")
    val hasNext:Boolean?,  // 是否有更多  false 没有更多
    @SerializedName("list")
    val list:MutableList<MasterInfo>?
):Serializable
