/*
 * Gson-mapped gift entry with id, count and icon, where the count giftNum is kept as a string
 * rather than a number.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class GiftHonorGift(
    @SerializedName("giftId") val giftId: String?,
    @SerializedName("giftNum") val giftNum: String?,
    @SerializedName("icon") val icon: String?,
) {
    override fun toString(): String {
        return "GiftHonorWallGiftVO(giftId=$giftId, giftNum=$giftNum, icon=$icon)"
    }
}
