/*
 * Gson-mapped privacy settings made of five Boolean switches. Four of them are paired with an Int
 * minimum VIP level field, and showHonorWall has no such field.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All nine fields are nullable val properties, so readers must handle null for each switch and
 * each level.
 */
data class UserPrivacySettingPrivacySettingInfoBean(
    @SerializedName("showHonorWall") val showHonorWall:Boolean?,
    @SerializedName("showInRoom") val showInRoom:Boolean?,
    @SerializedName("stealthVisit") val stealthVisit:Boolean?,
    @SerializedName("rankingListHidden") val rankingListHidden:Boolean?,
    @SerializedName("enableMsgPrevent") val enableMsgPrevent:Boolean?,

    @SerializedName("showInRoomMinVipLevel") val showInRoomMinVipLevel:Int?,
    @SerializedName("stealthVisitMinVipLevel") val stealthVisitMinVipLevel:Int?,
    @SerializedName("rankingListHiddenMinVipLevel") val rankingListHiddenMinVipLevel:Int?,
    @SerializedName("enableMsgPreventMinVipLevel") val enableMsgPreventMinVipLevel:Int?,
):Serializable
