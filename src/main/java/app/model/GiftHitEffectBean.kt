/*
 * Carries one gift combo event from JSON: who sent it, the hit count as a string, and an effect
 * URL.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GiftHitEffectBean(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("hitNum")
    val hitNum: String?,
    @SerializedName("hitNumEffectUrl")
    val hitNumEffectUrl: String?,
    @SerializedName("userId")
    val userId: String?
)
