/*
 * Groups UserTaskItem entries into dailyTasks and moreTasks lists; dailyPeriodKey is private, so
 * code outside the class cannot read it.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserTaskListResponse(
    @SerializedName("dailyPeriodKey") private val dailyPeriodKey: String?,
    @SerializedName("dailyTasks") val dailyTasks: List<UserTaskItem>?,
    @SerializedName("moreTasks") val moreTasks: List<UserTaskItem>?
) : Serializable
