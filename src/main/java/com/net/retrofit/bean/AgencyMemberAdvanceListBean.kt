/*
 * Holds a paged result of MasterInfo items plus hasNext, shaped like
 * AgencyMasterDetailInfoResponse.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgencyMemberAdvanceListBean
(
    @SerializedName("hasNext")
    val hasNext:Boolean?,  // 是否有更多  false 没有更多
    @SerializedName("list")
    val list:MutableList<MasterInfo>?
):Serializable
