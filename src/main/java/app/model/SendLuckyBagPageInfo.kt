/*
 * Gson maps the lucky-bag sending page into this class, with optional gift and gold sections as
 * nested types.
 */
package app.model

import com.google.gson.annotations.SerializedName

// 发送福袋页面信息
data class SendLuckyBagPageInfo(
    @SerializedName("giftLuckyBagInfoVO")
    val giftLuckyBagInfoVO: GiftLuckyBagInfoVO?,

    @SerializedName("goldLuckyBagInfo")
    val goldLuckyBagInfo: GoldLuckyBagInfo?
) {

    /**
     * Both the lists and their elements may be null, so callers must filter out nulls before use.
     */
    data class GiftLuckyBagInfoVO(
        @SerializedName("giftNumList")
        val giftNumList: List<String?>?,

        @SerializedName("luckyBagGiftVOList")
        val luckyBagGiftVOList: List<LuckyBagGiftVO?>?,

        @SerializedName("luckyBagNumList")
        val luckyBagNumList: List<String?>?
    ) {

        /**
         * The value and IDs stay strings, and no numeric parsing happens here.
         */
        data class LuckyBagGiftVO(
            @SerializedName("bagId")
            val bagId: String?,

            @SerializedName("giftIcon")
            val giftIcon: String?,

            @SerializedName("giftId")
            val giftId: String?,

            @SerializedName("giftValue")
            val giftValue: String?
        )
    }

    /**
     * Gold amounts arrive as plain strings, not nested objects.
     */
    data class GoldLuckyBagInfo(
        @SerializedName("bagId")
        val bagId: String?,

        @SerializedName("luckyBagGoldVOList")
        val luckyBagGoldVOList: List<String?>?,

        @SerializedName("luckyBagNumList")
        val luckyBagNumList: List<String?>?
    )
}
