/*
 * Holds one page of withdrawal records as parsed by Gson, with a non-null hasNext flag and a
 * nullable list of WithdrawRecordVO entries.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WithdrawRecordResponse(
    @SerializedName("hasNext") val hasNext: Boolean,
    /**
     *  提现列表
     */
    @SerializedName("recordList") val recordList: List<WithdrawRecordVO>?

) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WithdrawRecordResponse) return false

        if (hasNext != other.hasNext) return false
        if (recordList != other.recordList) return false

        return true
    }

    /**
     * true counts as 1, so hasNext true with a null recordList gives 31 * 1 + 0 = 31, and false
     * with null gives 0.
     */
    override fun hashCode(): Int {
        var result = if (hasNext) 1 else 0
        result = 31 * result + (recordList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WithdrawRecordResponse(hasNext=$hasNext, recordList=$recordList)"
    }

}
