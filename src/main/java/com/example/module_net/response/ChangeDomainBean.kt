/*
 * Maps a domain-change response from JSON through Gson into one Serializable object with optional
 * assign, auto and user parts.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable, so a missing JSON key leaves null.
 */
data class ChangeDomainBean(
    @SerializedName("assign")
    val assign: ChangeDomainAssign?,
    @SerializedName("auto")
    val auto: ChangeDomainAuto?,
    @SerializedName("method")
    val method: String?,
    @SerializedName("user")
    val user: ChangeDomainUser?
): Serializable
