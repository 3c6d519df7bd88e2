/*
 * Gson-mapped home game entry with thumbnail, mic mode, mode name and number strings.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only id has a default, so callers may build one without it.
 */
data class HomeGame(
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("micMode") val micMode: String?,
    @SerializedName("modeName") val modeName: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("id") val id: String? = null
): Serializable
