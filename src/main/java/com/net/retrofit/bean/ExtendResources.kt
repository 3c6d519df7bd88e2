/*
 * Carries optional resource URLs and values decoded from JSON through Gson annotations.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * call.
 */
data class ExtendResources(
    @SerializedName("screenUrl") var screenUrl: String? = null,
    @SerializedName("screenType") var screenType: String? = null,
    @SerializedName("cardBgColorUrl") var cardBgColorUrl: String? = null,
    @SerializedName("animalHeadUrl") var animalHeadUrl: String? = null,
    @SerializedName("cardBgColorValue") var cardBgColorValue: String? = null,
) : Serializable
