/*
 * Holds one user's entry as Gson reads it from JSON, each nullable var bound to its SerializedName
 * key; Serializable lets it be passed whole.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PKUserBean(
    @SerializedName("avatar")
    var avatar: String?,
    @SerializedName("mysticState")
    var mysticState: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("vipLevel")
    var vipLevel: String?,
    @SerializedName("userId")
    var userId: String?,
    @SerializedName("value")
    var value: String?
) : Serializable
