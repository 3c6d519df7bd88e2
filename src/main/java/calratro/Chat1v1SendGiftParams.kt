/*
 * Gson request body naming a gift, its receivers and how many are sent.
 */
package calratro

import com.google.gson.annotations.SerializedName

/**
 * Only relId defaults to null, so callers must still pass giftSource and sendSource, even as null.
 */
data class Chat1v1SendGiftParams(
    @SerializedName("giftId") var giftId: String,
    @SerializedName("recvUserIdList") var recvUserIdList: List<String>,
    @SerializedName("sendNum") var sendNum: Int,
    @SerializedName("giftSource") var giftSource: String?,
    @SerializedName("sendSource") var sendSource: String?,
    @SerializedName("relId") var relId: String? = null,

)
