/*
 * Maps a guild record from JSON via Gson, exposing IDs and counts as integers and other values as
 * strings.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No parameter has a default, so Kotlin callers must pass all eight. The diamond amounts and the
 * expiry date stay unparsed strings.
 */
data class GuildInfo(
    @SerializedName("guildId") val guildId: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("cover") val cover: String?,
    @SerializedName("memberNum") val memberNum: Int?,
    @SerializedName("joinedDays") val joinedDays: Int?,
    @SerializedName("monthlyDiamondTarget") val monthlyDiamondTarget: String?,
    @SerializedName("monthlyDiamondIncome") val monthlyDiamondIncome: String?,
    @SerializedName("bdBonusExpireDate") val bdBonusExpireDate: String?,
) : Serializable
