/*
 * Serializable name and url pair read from the matching JSON keys.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Idnentification(
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String?
): Serializable
