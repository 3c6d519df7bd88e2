/*
 * Holds one country record read from JSON by Gson, with every field nullable and defaulting to
 * null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CountryInfoItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("iso3") val iso3: String? = null,
    @SerializedName("iso2") val iso2: String? = null,
    @SerializedName("flagUrl") val flagUrl: String? = null
)
