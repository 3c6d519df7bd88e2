/*
 * Gson-mapped gift-panel banner payload holding text, a link, a couple flag and nested box
 * progress.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GiftTopBannerValentinesResponse(
    @SerializedName("content")
    val content: String?,
    @SerializedName("hasCp")
    val hasCp: Boolean?,
    @SerializedName("loverDayCurBoxInfoVO")
    val loverDayCurBoxInfoVO: LoverDayBoxInfo?,
    @SerializedName("status")
    private val status: String?,
    @SerializedName("h5Url")
    val h5Url: String?
) {
    val isStatusOn: Boolean
        get() = status == "ON"

    data class LoverDayBoxInfo(
        @SerializedName("curLevel")
        val curLevel: Int?,
        @SerializedName("curPoint")
        val curPoint: Int?,
        @SerializedName("nextLevel")
        val nextLevel: String?,
        @SerializedName("nextPoint")
        val nextPoint: Int?,
        @SerializedName("contentShow")
        val contentShow: String?
    )
}
