/*
 * Gson maps a paged JSON response into a nullable hasMore flag and a nullable list of background
 * items.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LantaRenBackgroundBean(
    @SerializedName("hasMore") val hasMore: Boolean? = null,
    @SerializedName("list") val list: List<RoomBackgroundItemBean>? = null
) {
    /**
     * Only this nested item implements Serializable, not the outer wrapper. inUse and isCheckout
     * are var, so they can be changed after parsing while the other fields stay fixed.
     */
    data class RoomBackgroundItemBean(
        @SerializedName("id") val id: String? = null,
        @SerializedName("imageUrl") val imageUrl: String? = null,
        @SerializedName("inUse") var inUse: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("type") private val type: String? = null,
        @SerializedName("resourceType") val resourceType: String? = null,
        @SerializedName("thumbnailUrl") val thumbnailUrl: String,
        @SerializedName("isCheckout") var isCheckout: Boolean?
    ) : Serializable
}
