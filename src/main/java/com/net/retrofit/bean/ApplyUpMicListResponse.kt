/*
 * Gson fills one page of users applying to go on the mic, with a hasMore flag and two string
 * values, number and requestNum. Every field is a mutable var, and only the nested User type is
 * Serializable.
 */
package com.net.retrofit.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 申请上麦列表数据
 * @property hasMore Boolean?
 * @property list List<User>?
 * @property number String?
 * @property requestNum String?
 */
@Keep
data class ApplyUpMicListResponse(
    @SerializedName("hasMore") var hasMore: Boolean?,
    @SerializedName("list") var list: List<User>?,
    @SerializedName("number") var number: String?,
    @SerializedName("requestNum") var requestNum: String?,

    ) {
    /**
     * Gson matches the key headCustomzied exactly as spelled; levelPicList holds strings, and
     * avatar, head and headResourceType are separate nullable strings.
     */
    data class User(
        @SerializedName("avatar") var avatar: String?,
        @SerializedName("id") var id: String?,
        @SerializedName("nickname") var nickname: String?,
        @SerializedName("userId") var userId: String?,
        @SerializedName("head") var head: String?,
        @SerializedName("headCustomzied") var headCustomzied: Boolean?,
        @SerializedName("levelPicList") var levelPicList: List<String>?,
        @SerializedName("headResourceType") var headResourceType: String?,
    ) : Serializable
}
