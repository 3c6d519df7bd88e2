/*
 * Gson wrapper for one private, nullable language code.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class H5Iso3CodeBean(
    @SerializedName("langCode")
    private val langCode: String?
)
