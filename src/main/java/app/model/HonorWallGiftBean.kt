/*
 * Gson-mapped honor wall holding an owner's avatar and nickname, a gift total kept as a string,
 * and a list of gift entries.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class HonorWallGiftBean(
    @SerializedName("giftHonorWallDescGiftVOList")
    val list: List<GiftHonorWallDescGiftVO>?,
    @SerializedName("giftTotalCount")
    val giftTotalCount: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("nickname")
    val name: String?
) {
    data class GiftHonorWallDescGiftVO(
        @SerializedName("giftHonorWallSort")
        private val giftHonorWallSort: Int?,
        @SerializedName("giftIcon")
        val giftIcon: String?,
        @SerializedName("giftId")
        private val giftId: String?,
        @SerializedName("giftName")
        val giftName: String?,
        @SerializedName("giftNum")
        val giftNum: String?
    ) : BaseResult() {
        /**
         * Each entry fills BaseResult's accessors from its private fields: getCode returns the
         * sort value, and getMessage returns the gift id, or an empty string when it is null.
         */
        override fun getCode(): Int? = giftHonorWallSort
        override fun getMessage(): String = giftId ?: ""
    }
}
