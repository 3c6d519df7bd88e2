/*
 * Holds one activity popup entry that Gson fills from JSON by the serialized names. Every field
 * except id is nullable, so a missing key arrives as null. Serializable lets the whole entry pass
 * through Java serialization.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ActivityPopupBean(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("dynamicPopupUrl") val dynamicPopupUrl: String?,
    @SerializedName("activityLink") val activityLink: String?,
    @SerializedName("englishContent") val englishContent: String?,
    @SerializedName("chineseContent") val chineseContent: Boolean?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?
) : Serializable
