/*
 * Gson maps a paged JSON reply: hasNext, a list of CrystalDetail entries, and expense and income
 * totals kept as strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LantaRenCrystalsDetailsResponse (
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("list")
    val list: List<CrystalDetail>?,
    @SerializedName("totalExpenses")
    val totalExpenses: String?,
    @SerializedName("totalIncomes")
    val totalIncomes: String?
)
