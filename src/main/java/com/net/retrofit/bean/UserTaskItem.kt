/*
 * Gson maps one user task with its progress, reward points and status; subTasks nests the same
 * type, so tasks can form a tree of any depth.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills the private fields by reflection, but code outside the class cannot read them. No
 * parameter has a default, so Kotlin callers must pass every field.
 */
data class UserTaskItem(
    @SerializedName("taskId") private val taskId: Long?,
    @SerializedName("enabled") private val enabled: Int?,
    @SerializedName("taskCode") val taskCode: String?,
    @SerializedName("taskName") val taskName: String?,
    @SerializedName("taskType") private val taskType: String?,
    @SerializedName("targetProgress") val targetProgress: Int?,
    @SerializedName("currentProgress") val currentProgress: Int?,
    @SerializedName("rewardPoints") val rewardPoints: Int?,
    @SerializedName("rewardPointsText") val rewardPointsText: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("periodKey") private val periodKey: String?,
    @SerializedName("subTasks") val subTasks: List<UserTaskItem>?
) : Serializable
