/*
 * Holds a price as a string money amount; currency and symbol default to null in code.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PriceBean(
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("money")
    var money: String?,
    @SerializedName("symbol")
    var symbol: String? = null,
) : Serializable {}
