/*
 * Maps one diamond-to-gold option: id, price id and both amounts, kept as strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LantaRenDiamond2CoinsResponse(
    @SerializedName("diamondNum")
    val diamondNum: String?,
    @SerializedName("goldNum")
    val goldNum: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("priceId")
    val priceId: String?,
)
