/*
 * Gson maps a single coin detail row, keeping the amount, description and time as nullable,
 * unparsed text.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LantaRenCoinsDetailsBean(
    @SerializedName("amount") val amount: String?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("time") val time: String?
)
