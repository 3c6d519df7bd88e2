/*
 * Pairs a channel with its price; both default to null and are mutable, so either can be set after
 * parsing.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChannelBean(
    @SerializedName("channel")
    var channel: ChannelXBean? = null,
    @SerializedName("price")
    var price: PriceBean? = null
) : Serializable
