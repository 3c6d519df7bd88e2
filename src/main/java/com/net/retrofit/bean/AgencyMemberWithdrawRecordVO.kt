package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 代理商后台-提现记录
 */
data class AgencyMemberWithdrawRecordVO(

    @SerializedName("userId")
    val userId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("diamondNum")
    val diamondNum: String?,
    @SerializedName("withdrawTime")
    val withdrawTime: String?

) : Serializable
