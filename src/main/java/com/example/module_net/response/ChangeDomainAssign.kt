/*
 * Gson model pairing a map from country keys to domain strings with one standalone domain value.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangeDomainAssign(
    @SerializedName("country")
    val country: Map<String,String>?,
    @SerializedName("domain")
    val domain: String?
):Serializable
/**
 * country : {"Sin":"domain1","US":"domain2","KR":"domain3","TW":"domain3"}
 * domain : "domain.example"
 */
