/*
 * Groups one emoji category parsed by Gson, bundling its emoji list with the category's own
 * fields.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The whole object can be serialized because ArrayList and EmojiListVO are both Serializable.
 */
data class EmoticonsResponse(
    @SerializedName("categoryUrl") val categoryUrl: String?,
    @SerializedName("vipType") val vipType: Int?,
    @SerializedName("vipIconUrl") val vipIconUrl: String?,
    @SerializedName("emojiListVOList") val emojiListVOList: ArrayList<EmojiListVO>?,
    @SerializedName("id") val id: String?,
) : Serializable
