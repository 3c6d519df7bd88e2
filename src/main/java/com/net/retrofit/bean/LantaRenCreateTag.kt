/*
 * Holds a tag's id and tagName from JSON; id stays mutable after construction.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LantaRenCreateTag(
    @SerializedName("id") var id: String? = null,
    @SerializedName("tagName") val tagName: String? = null
) : Serializable
