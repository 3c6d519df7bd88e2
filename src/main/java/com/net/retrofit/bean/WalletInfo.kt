/*
 * Holds one wallet record parsed by Gson, covering diamond balance, income, expense, count,
 * description, creation time, withdraw balance and withdraw limit. Every amount is kept as the raw
 * nullable string from JSON, so callers must parse numbers themselves and handle null.
 * WalletLogPage carries a list of these. equals, hashCode and toString cover the eight stored
 * properties but not balance.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WalletInfo(
    @SerializedName("diamondBalance")
    val diamondBalance: String?,
    @SerializedName("diamondIncome")
    val diamondIncome: String?,
    @SerializedName("diamondExpense")
    val diamondExpense: String?,
    @SerializedName("diamondNum")
    val diamondNum: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("withdrawBalance")
    val withdrawBalance: String?,
    @SerializedName("withdrawLimit")
    val withdrawLimit: String?,
) : Serializable {
    /** The diamond balance, under the name the BD withdraw center reads. */
    val balance: String? get() = diamondBalance

    /**
     * balance is left out because it only reads diamondBalance, which is already included; each
     * null counts as 0, and each step multiplies the running value by 31 before adding the next
     * hash.
     */
    override fun hashCode(): Int {
        var result = diamondBalance?.hashCode() ?: 0
        result = 31 * result + (diamondIncome?.hashCode() ?: 0)
        result = 31 * result + (diamondExpense?.hashCode() ?: 0)
        result = 31 * result + (diamondNum?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (withdrawBalance?.hashCode() ?: 0)
        result = 31 * result + (withdrawLimit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WalletInfo(diamondBalance=$diamondBalance, diamondIncome=$diamondIncome, diamondExpense=$diamondExpense, diamondNum=$diamondNum, desc=$desc, createTime=$createTime, withdrawBalance=$withdrawBalance, withdrawLimit=$withdrawLimit)"
    }

    /**
     * Compares the same eight properties as hashCode, so two distinct objects holding equal
     * strings are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletInfo) return false

        if (diamondBalance != other.diamondBalance) return false
        if (diamondIncome != other.diamondIncome) return false
        if (diamondExpense != other.diamondExpense) return false
        if (diamondNum != other.diamondNum) return false
        if (desc != other.desc) return false
        if (createTime != other.createTime) return false
        if (withdrawBalance != other.withdrawBalance) return false
        if (withdrawLimit != other.withdrawLimit) return false

        return true
    }
}
