/*
 * Holds one page of wallet log entries from Gson: a list of WalletInfo plus a hasNext flag and
 * income and expense totals. Only list is public. hasNext and the two totals are private and show
 * up only in equals, hashCode and toString.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WalletLogPage(
    @SerializedName("hasNext")
    private val hasNext: Boolean?,
    @SerializedName("totalDiamondIncome")
    private val totalDiamondIncome: String?,
    @SerializedName("totalDiamondExpense")
    private val totalDiamondExpense: String?,
    @SerializedName("list")
    val list: List<WalletInfo>?,

    ) : Serializable {
    /**
     * hasNext is a nullable Boolean, so a null flag and a false flag count as different here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletLogPage) return false

        if (hasNext != other.hasNext) return false
        if (totalDiamondIncome != other.totalDiamondIncome) return false
        if (totalDiamondExpense != other.totalDiamondExpense) return false
        if (list != other.list) return false

        return true
    }

    /**
     * A null hasNext adds 0, while true or false add Boolean's own hash, so null and false also
     * hash apart.
     */
    override fun hashCode(): Int {
        var result = hasNext?.hashCode() ?: 0
        result = 31 * result + (totalDiamondIncome?.hashCode() ?: 0)
        result = 31 * result + (totalDiamondExpense?.hashCode() ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WalletLogPage(hasNext=$hasNext, totalDiamondIncome=$totalDiamondIncome, totalDiamondExpense=$totalDiamondExpense, list=$list)"
    }

}
