/*
 * Point-mall item exchange request; priceDay and targetUserId default to null, which a default
 * Gson instance omits.
 */
package calratro

import com.google.gson.annotations.SerializedName

data class PointMallExchangeItemExchangeParams(
    @SerializedName("itemId") private val itemId: Long,
    // 兑换类型
    @SerializedName("exchangeType") private val exchangeType: String,
    @SerializedName("priceDay") private val priceDay: Int? = null,
    // 兑换给谁
    @SerializedName("targetUserId") private val targetUserId: Long? = null,
)
