/*
 * Gson-mapped room game mode with thumbnail, mic mode, mode name and a number, all kept as
 * nullable strings.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoomGame(
        @SerializedName("thumbnail")
        val thumbnail: String?,
        @SerializedName("micMode")
        val micMode: String?,
        @SerializedName("modeName")
        val modeName: String?,
        @SerializedName("number")
        val number: String?
) : Serializable
