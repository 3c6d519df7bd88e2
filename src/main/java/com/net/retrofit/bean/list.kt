/*
 * Serializable Gson model for one user entry; each field maps to the JSON key of the same name and
 * is nullable, so a key missing from the response leaves that field null.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class list (
    /**
     * 用户
     */
    @SerializedName("userId")
    val userId: Int?,

    /**
     * 靓号
     */
    @SerializedName("cuteId")
    val cuteId: Int?,

    /**
     * 用户头像
     */
    @SerializedName("avatar")
    val avatar: String?,

    /**
     * 用户昵称
     */
    @SerializedName("userName")
    val userName: String?,

    /**
     * 魔晶等级
     */
    @SerializedName("crystalLevel")
    val crystalLevel: String?,

    /**
     * 是否在线
     */
    @SerializedName("online")
    val online: Boolean?
): Serializable
