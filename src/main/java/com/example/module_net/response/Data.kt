/*
 * Wraps the single payInfo string of a Gson-parsed response so it can be serialized.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Data(
    @SerializedName("payInfo")
    val payInfo: String
): Serializable
