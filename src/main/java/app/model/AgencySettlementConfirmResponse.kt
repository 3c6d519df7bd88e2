/*
 * Gson fills these fields from JSON keys with the same names. Every amount is a nullable String,
 * so values arrive as text and may be absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Callers must null-check and parse each figure before doing arithmetic on it.
 */
data class AgencySettlementConfirmResponse(
    @SerializedName("unsettledSalary") val unsettledSalary: String?,
    @SerializedName("unsettledTgReward") val unsettledTgReward: String?,
    @SerializedName("advanceSalary") val advanceSalary: String?,
    @SerializedName("settlementSalary") val settlementSalary: String?,
    @SerializedName("overDrawSalary") val overDrawSalary: String?
)
