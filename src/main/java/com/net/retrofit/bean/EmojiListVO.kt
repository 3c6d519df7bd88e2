/*
 * Describes a single emoji parsed by Gson from JSON, with four read-only fields and five mutable
 * ones that default to null.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The var fields can be reassigned after parsing. Because the data class's equals and hashCode
 * include them, changing one also changes equality.
 */
data class EmojiListVO(
    @SerializedName("emojiName") val emojiName: String?,
    @SerializedName("emojiResourceType") val emojiResourceType: String?,
    @SerializedName("emojiUrl") val emojiUrl: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("vipType") var vipType: Int? = null,
    @SerializedName("vipLevel") var vipLevel: Int? = null,
    @SerializedName("freeStartTime") var freeStartTime: String? = null,
    @SerializedName("freeEndTime") var freeEndTime: String? = null,
    @SerializedName("vipLevelIconUrl") var vipLevelIconUrl: String? = null
) : Serializable
