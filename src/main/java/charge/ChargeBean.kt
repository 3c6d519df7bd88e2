/*
 * Gson-mapped charge record that exposes its private type string only through two flags; a null or
 * unmatched type leaves both false.
 */
package charge

import com.google.gson.annotations.SerializedName

data class ChargeBean(
    @SerializedName("chargeType")
    private val chargeType: String?,

    @SerializedName("orderId")
    val orderId: String?,
) {
    val isNormal: Boolean
        get() = chargeType == "NORMAL"

    /**
     * 是否为首充
     */
    val isFirstCharge: Boolean
        get() = chargeType == "FIRST_CHARGE"
}
