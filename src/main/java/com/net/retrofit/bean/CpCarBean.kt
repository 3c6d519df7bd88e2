/*
 * Gson-mapped names and avatars for two users, plus a cpCarUrl.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Suppress("PropertyName")
data class CpCarBean(
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("cpAvatar")
    val cpAvatar: String? = null,
    @SerializedName("cpCarUrl")
    val cpCarUrl: String? = null,
    @SerializedName("cpName")
    val cpName: String? = null,
    @SerializedName("name")
    val name: String? = null
) : Serializable
