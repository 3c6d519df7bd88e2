/*
 * Pairs a nullable hasNext flag with a mutable, nullable list of AgencyMemberOverdrawItemBean
 * entries, both mapped by Gson.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AgencyMemberOverdrawListBean(
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("list")
    val list: MutableList<AgencyMemberOverdrawItemBean>?
): Serializable
