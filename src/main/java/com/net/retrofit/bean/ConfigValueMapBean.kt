/*
 * Gson-mapped holder of configuration values, each delivered as a nullable String.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Callers must convert ratios and amounts themselves and handle null or unparseable text.
 */
data class ConfigValueMapBean(
    @SerializedName("bdWithdrawAmount")
    val bdWithdrawAmount: String?,
    @SerializedName("crystalToGoldRatio")
    val crystalToGoldRatio: String?,
    @SerializedName("synchronizedTimeForUpdate")
    val synchronizedTimeForUpdate: String?,
    @SerializedName("guildWithdrawAmount")
    val guildWithdrawAmount: String?
):Serializable
