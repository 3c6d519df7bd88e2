/*
 * Gson reads the JSON keys outOrderNo and payUrl into nullable strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CreatePayOrderResponse(
    @SerializedName("outOrderNo") val outOrderNo: String?,
    @SerializedName("payUrl") val payUrl: String?
)
