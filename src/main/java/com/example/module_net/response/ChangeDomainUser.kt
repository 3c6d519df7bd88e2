/*
 * Carries a user's domain and uid from a Gson-parsed response; either is null when its key is
 * absent.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChangeDomainUser(
    @SerializedName("domain")
    val domain: String?,
    @SerializedName("uid")
    val uid: String?
): Serializable
