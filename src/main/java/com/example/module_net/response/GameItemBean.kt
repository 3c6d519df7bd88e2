/*
 * Carries one game entry decoded by Gson, each nullable field filled from its @SerializedName key;
 * sizes are strings, so numeric use needs parsing.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GameItemBean(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("designHeight")
    val designHeight: String?,
    @SerializedName("designWidth")
    val designWidth: String?
) : Serializable {


}
