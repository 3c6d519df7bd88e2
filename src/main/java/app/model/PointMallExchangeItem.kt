/*
 * Describes one item that can be exchanged in a points mall, filled by Gson from JSON keys of the
 * same names.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so missing keys stay null; goldRequiredPoint is kept as a string and
 * prices nest as a list.
 */
data class PointMallExchangeItem(
    @SerializedName("id") val id: Long?,
    @SerializedName("type") val type: String?,
    @SerializedName("resourceName") val resourceName: String?,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String?,
    @SerializedName("resourceUrl") val resourceUrl: String?,
    @SerializedName("goldRequiredPoint") val goldRequiredPoint: String?,
    @SerializedName("supportGift") val supportGift: Boolean?,
    @SerializedName("priceList") val priceList: List<PointMallExchangeItemPrice>?
)
