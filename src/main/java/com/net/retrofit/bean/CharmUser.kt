/*
 * Gson-mapped user entry with avatar, name, id and a value.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * rewardGold defaults to null, so instances can be built without it, and every field is a string.
 */
data class CharmUser(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("mysticState")
    val mysticState: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("rewardGold")
    val rewardGold: String? = null
) : Serializable
