/*
 * Holds one page of salary advance records; hasNext tells whether more pages follow.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SalaryAdvanceRecordPage(
    @SerializedName("hasNext")
    val hasNext: Boolean = false,
    @SerializedName("recordList")
    val recordList: List<SalaryAdvanceRecord>? = null
)
