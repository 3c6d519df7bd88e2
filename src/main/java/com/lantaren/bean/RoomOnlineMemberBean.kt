/*
 * Describes a JSON payload for Gson to fill: each property reads the key named in its
 * SerializedName annotation, and every property is nullable, so a missing key leaves null.
 */
package com.lantaren.bean

import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.CpCarBean

/**
 * The enterRoomDriftEffect property reads the key enterRoomDriftEffectV2, so both names must be
 * kept apart when editing. Counts and levels such as onlineNum and vipLevel are strings and need
 * parsing before arithmetic.
 */
data class RoomOnlineMemberBean(
        @SerializedName("carUrl") val carUrl: String?,
        @SerializedName("nick") val nick: String?,
        @SerializedName("onlineNum") val onlineNum: String?,
        @SerializedName("onlineUser") val onlineUser: List<String>?,
        @SerializedName("enterRoomDriftEffectV2") val enterRoomDriftEffect: String?,
        @SerializedName("enterRoomDriftEffectType") val enterRoomDriftEffectType: String?,
        @SerializedName("carResourceType") val carResourceType: String?,
        @SerializedName("userId") val userId: String?,
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("head") val head: String?,
        @SerializedName("levelPicList") val levelPicList: List<String>?,
        @SerializedName("vipLevelUrl") val vipLevelUrl: String?,
        @SerializedName("cpStatus") val cpStatus: String?,
        @SerializedName("beCpUserName") val beCpUserName: String?,
        @SerializedName("vipLevel") val vipLevel: String?,
        @SerializedName("cpInfo") val cpInfo: CpCarBean?,
        @SerializedName("carCustomized") val carCustomized: Boolean?,
)
