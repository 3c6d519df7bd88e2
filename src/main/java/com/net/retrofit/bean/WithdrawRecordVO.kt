/*
 * Holds one withdrawal record as parsed by Gson, covering the way, amount, info, time and way
 * description, each as a nullable string. WithdrawRecordResponse carries a list of these. equals
 * and hashCode over all five properties let two records compare by content rather than identity.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * withdrawWay is private with no getter, so outside code can read only withdrawWayDesc.
 * withdrawWay still takes part in equals, hashCode and toString, so two records that share every
 * readable field but differ in way are not equal.
 */
class WithdrawRecordVO(
    @SerializedName("withdrawWay")
    private val withdrawWay: String?,
    /**
     *  提现金额
     */
    @SerializedName("withdrawAmount")
    val withdrawAmount: String?,
    /**
     *  提现信息
     */
    @SerializedName("withdrawInfo")
    val withdrawInfo: String?,
    /**
     *  提现时间
     */
    @SerializedName("withdrawTime")
    val withdrawTime: String?,
    /**
     *  提现描述
     */
    @SerializedName("withdrawWayDesc")
    val withdrawWayDesc: String?,

    ) : Serializable {

    override fun toString(): String {
        return "WithdrawRecordVO(withdrawWay=$withdrawWay, withdrawAmount=$withdrawAmount, withdrawInfo=$withdrawInfo, withdrawTime=$withdrawTime, withdrawWayDesc=$withdrawWayDesc)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WithdrawRecordVO) return false

        if (withdrawWay != other.withdrawWay) return false
        if (withdrawAmount != other.withdrawAmount) return false
        if (withdrawInfo != other.withdrawInfo) return false
        if (withdrawTime != other.withdrawTime) return false
        if (withdrawWayDesc != other.withdrawWayDesc) return false

        return true
    }

    /**
     * Nulls count as 0, so a record with every property null hashes to 0. Each later property is
     * added after the running value is multiplied by 31.
     */
    override fun hashCode(): Int {
        var result = withdrawWay?.hashCode() ?: 0
        result = 31 * result + (withdrawAmount?.hashCode() ?: 0)
        result = 31 * result + (withdrawInfo?.hashCode() ?: 0)
        result = 31 * result + (withdrawTime?.hashCode() ?: 0)
        result = 31 * result + (withdrawWayDesc?.hashCode() ?: 0)
        return result
    }
}
