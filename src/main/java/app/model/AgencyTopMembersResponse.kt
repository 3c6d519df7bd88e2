/*
 * Gson maps the JSON keys named in each SerializedName onto these fields, all nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The member and online counts arrive as strings, not numbers.
 */
data class AgencyTopMembersResponse(
    @SerializedName("adminList") val adminList: List<Master?>?,
    @SerializedName("master") val master: Master?,
    @SerializedName("numberOfMembers") val numberOfMembers: String?,
    @SerializedName("onlineMembers") val onlineMembers: String?,
    @SerializedName("role") val role: String?
)
