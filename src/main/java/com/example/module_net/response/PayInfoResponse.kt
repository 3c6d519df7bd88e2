/*
 * Describes a payment reply: channel, type and data are declared non-null, while paymentId is a
 * nullable Long.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PayInfoResponse(
    @SerializedName("channel")
    val channel: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("paymentId")
    val paymentId: Long?,
    @SerializedName("type")
    val type: String
) : Serializable
