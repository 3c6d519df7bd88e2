/*
 * Gift reward result parsed by Gson; every field is a nullable String defaulting to null, so
 * missing keys read as null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GiftBackBean(
    @SerializedName("giftValue")
    val giftValue: String? = null,
    @SerializedName("rewardNum")
    val rewardNum: String? = null,
    @SerializedName("rewardType")
    val rewardType: String? = null,
    @SerializedName("addWealthValue")//财富值
    val addWealthValue: String? = null,
)
