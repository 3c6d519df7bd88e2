/*
 * Wraps a typed broadcast payload with its type string and a time that defaults to 0.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class NimBroadcastMessageBean<T> (
        @SerializedName("data")
        val data: T?,
        @SerializedName("type")
        val type: String,
        @SerializedName("time")
        val time: Long = 0
)
