package app.model

import com.google.gson.annotations.SerializedName

// 工资提前支取数据类
data class SalaryAdvanceInfo(
    @SerializedName("remainingSalary") val remainingSalary: String? = null,
    @SerializedName("advanceWayList") val advanceWayList: List<SalaryAdvanceWay>? = null
)
