/*
 * Defines the lucky-bag gold attachment, type code 0x2F, whose Data names the gold amount and the
 * sending and receiving users.
 */
package velrera

import com.google.gson.annotations.SerializedName

class LuckyBagGoldMessage : BaseAttachment<LuckyBagGoldMessage.Data>() {
    override fun getType() = 0x2F


    /**
     * goldNum is kept as a string and never parsed here.
     */
    data class Data(
        @SerializedName("goldNum")
        val goldNum: String?,
        @SerializedName("recvLuckyBagUserId")
        val recvLuckyBagUserId: String?,
        @SerializedName("recvLuckyBagUserNickname")
        val recvLuckyBagUserNickname: String?,
        @SerializedName("sendLuckyBagUserId")
        val sendLuckyBagUserId: String?,
        @SerializedName("sendLuckyBagUserNickname")
        val sendLuckyBagUserNickname: String?,
    )
}
