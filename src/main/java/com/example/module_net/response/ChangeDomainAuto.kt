/*
 * Gson model holding a nullable list of domain strings under the key "domains".
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangeDomainAuto(
    @SerializedName("domains")
    val domains:List<String>?
):Serializable
