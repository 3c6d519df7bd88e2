/*
 * Defines the lucky-bag gift attachment, type code 0x2e, whose Data payload names the gift, its
 * count, and the sending and taking users.
 */
package velrera

import app.model.GiftInfoHolder

import com.google.gson.annotations.SerializedName

class LuckyBagGiftMessage : BaseAttachment<LuckyBagGiftMessage.Data>() {
    /**
     * Each attachment class returns its own code here; the sibling gold and CP messages use 0x2F
     * and 0x2c.
     */
    override fun getType() = 0x2e

    /**
     * giftId doubles as the GiftInfoHolder animate type; fields are nullable because Gson leaves
     * missing keys null.
     */
    data class Data(
        @SerializedName("giftNum")
        val giftNum: String?,
        @SerializedName("giftId")
        val giftId: Int?,
        @SerializedName("sendLuckyBagUserId")
        val sendLuckyBagUserId: String?,
        @SerializedName("sendLuckyBagUserNickname")
        val sendLuckyBagUserNickname: String?,
        @SerializedName("takeLuckyBagUserId")
        val takeLuckyBagUserId: String?,
        @SerializedName("takeLuckyBagUserNickname")
        val takeLuckyBagUserNickname: String?,
    ) : GiftInfoHolder() {
        /**
         * A payload without giftId gives a null animateType.
         */
        override val animateType: Int?
            get() = giftId
    }
}
