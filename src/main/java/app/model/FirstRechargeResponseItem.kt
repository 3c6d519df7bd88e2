/*
 * Describes one priced option with its ID, price, difference amount, level and a list of Award
 * entries, parsed by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FirstRechargeResponseItem(

	@field:SerializedName("awards")
	val awards: List<Award>? = null,

	@field:SerializedName("diffMoney")
	val diffMoney: String? = null,

	@field:SerializedName("firstChargeLevel")
	val firstChargeLevel: Int? = null,

	@field:SerializedName("price")
	val price: String? = null,

	@field:SerializedName("priceId")
	val priceId: String? = null,

    @field:SerializedName("isCheckout")
    var isCheckout: Boolean? = false
) {
    /**
     * Changes isCheckout in place, the only mutable field, which also counts in equals and
     * hashCode.
     */
    fun setIsCheckout(checkout: Boolean) {
        isCheckout = checkout
    }
}
