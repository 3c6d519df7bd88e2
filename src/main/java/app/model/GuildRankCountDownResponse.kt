package app.model

import com.google.gson.annotations.SerializedName

/**
 * 榜单倒计时
 */
data class GuildRankCountDownResponse(
        @SerializedName("remainingSeconds")
        var remainingSeconds: Long? = null,
        @SerializedName("displayText")
        var displayText: String? = null
) {
    /** The name the ranking screen reads. */
    val remainSeconds get() = remainingSeconds
}
