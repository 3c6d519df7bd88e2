/*
 * Holds one ranking entry that Gson parses from JSON, binding each property to the key named in
 * its annotation.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The value and rewardGold fields arrive as strings, so callers must parse them. Only rankNo is
 * numeric.
 */
data class DevoteRank (
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("mysticState") val mysticState: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("rewardGold") val rewardGold: String? = null,
    @SerializedName("rankNo") val rankNo: Int? = null

) : Serializable
