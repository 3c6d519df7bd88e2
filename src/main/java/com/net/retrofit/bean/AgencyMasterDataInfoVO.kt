/*
 * Carries one host's profile and activity figures from the response JSON; as a Serializable data
 * class it can be written whole by Java serialization.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The isMaster and isLeave defaults apply only when Kotlin code calls the constructor; figures
 * stay strings, such as 3000 or 05:00:05.
 */
data class AgencyMasterDataInfoVO(
    @SerializedName("userId")
    val userId:String?,  //主播id
    @SerializedName("name")
    val name:String?,  //主播名称
    @SerializedName("avatar")
    val avatar:String?,//主播头像
    @SerializedName("isMaster")
    val isMaster:Boolean? = false,//主播状态
    @SerializedName("isLeave")
    val isLeave:Boolean? = false,//主播状态
    @SerializedName("diamondTarget")
    val diamondTarget:String?,//钻石目标 3000
    @SerializedName("activeDays")
    val activeDays:String?,//活跃天数 2天
    @SerializedName("activeDuration")
    val activeDuration:String?,//活跃时长 05:00:05
):Serializable
