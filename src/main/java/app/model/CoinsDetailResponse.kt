/*
 * Holds one page of coin detail records parsed by Gson, with hasNext marking further pages and the
 * totals kept as strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CoinsDetailResponse(
    @SerializedName("hasNext") val hasNext: Boolean?,
    @SerializedName("list") val list: List<LantaRenCoinsDetailsBean>?,
    @SerializedName("totalExpenses") val totalExpenses: String?,
    @SerializedName("totalIncomes") val totalIncomes: String?
) {
    /**
     * Replaces the generated toString but still prints all four fields.
     */
    override fun toString(): String =
        "LantaRenCoinsDetailsResponse(hasNext=$hasNext, list=$list, totalExpenses=$totalExpenses, " +
            "totalIncomes=$totalIncomes)"
}
