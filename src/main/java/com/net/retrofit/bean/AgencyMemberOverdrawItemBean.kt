package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 公会预支管理item
 */
data class AgencyMemberOverdrawItemBean(
    @SerializedName("id")
    private val id: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("borrowerUserId")
    val borrowerUserId: String?,
    @SerializedName("prepayType")
    val prepayType: String?,
    @SerializedName("guildId")
    private val guildId: Int?,
    @SerializedName("borrowerGuildId")
    private val borrowerGuildId: String?,
    @SerializedName("money")
    val money: String?,
    @SerializedName("cycleDate")
    private val cycleDate: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("createBy")
    private val createBy: String?,
    @SerializedName("updateTime")
    private val updateTime: String?,
    @SerializedName("updateBy")
    private val updateBy: String?,
    @SerializedName("userNickname")
    val userNickname: String?,
    @SerializedName("borrowerUserNickname")
    val borrowerUserNickname: String?
): Serializable
