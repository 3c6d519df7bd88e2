/*
 * Holds the result of opening a gift lucky bag: the prize count and URL, the sender's nickname,
 * and the taker's id, nickname and avatar; every field may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class OpenGiftLuckyBagResponse(
    @SerializedName("prizeNum")
    val prizeNum: Int?,
    @SerializedName("prizeUrl")
    val prizeUrl: String?,
    @SerializedName("sendLuckyBagUserNickname")
    val sendLuckyBagUserNickname: String?,
    @SerializedName("takeLuckyBagUserAvatar")
    val takeLuckyBagUserAvatar: String?,
    @SerializedName("takeLuckyBagUserId")
    val takeLuckyBagUserId: Int?,
    @SerializedName("takeLuckyBagUserNickname")
    val takeLuckyBagUserNickname: String?
)
