package app.model2

import com.google.gson.annotations.SerializedName

/** Reply of user/honorWall/giftHonorWallInfo: the gifts a user has lit on the gift wall. */
data class GiftHonorWallInfoResponse(
    @SerializedName("list") val list: List<Gift>? = null,
    @SerializedName("lightNum") val lightNum: Int? = null,
    @SerializedName("total") val total: Int? = null
) {
    data class Gift(
        @SerializedName("giftId") val giftId: String? = null,
        @SerializedName("giftName") val giftName: String? = null,
        @SerializedName("giftIcon") val giftIcon: String? = null,
        @SerializedName("num") val num: Int? = null,
        @SerializedName("lighted") val lighted: Boolean? = null
    )
}
