/*
 * Holds invite counts for this month, this week and in total, each a nullable string filled by
 * Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class InviteUserDescResponse(
    @SerializedName("currentMonthInviteUsers") val currentMonthInviteUsers: String?,
    @SerializedName("currentWeekInviteUsers") val currentWeekInviteUsers: String?,
    @SerializedName("sumInviteUsers") val sumInviteUsers: String?
)
