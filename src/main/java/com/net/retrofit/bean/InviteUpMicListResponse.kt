/*
 * Paged invite-to-mic list payload: hasMore flags whether more pages exist, list holds User
 * entries, and inviteNumber arrives as a string.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the nested User, this outer class does not implement Serializable, and all its fields are
 * reassignable vars.
 */
data class InviteUpMicListResponse(
    @SerializedName("hasMore") var hasMore: Boolean?,
    @SerializedName("list") var list: List<User>?,
    @SerializedName("inviteNumber") var inviteNumber: String?
) {
    /**
     * Each User carries avatar and head fields, both id and userId, and levelPicList strings;
     * every property is nullable.
     */
    data class User(
        @SerializedName("avatar") var avatar: String?,
        @SerializedName("id") var id: String?,
        @SerializedName("nickname") var nickname: String?,
        @SerializedName("userId") var userId: String?,
        @SerializedName("head") var head: String?,
        @SerializedName("headCustomzied") var headCustomzied: Boolean?,
        @SerializedName("headResourceType") var headResourceType: String?,
        @SerializedName("levelPicList") var levelPicList: List<String>?
    ): Serializable
}
