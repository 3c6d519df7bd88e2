/*
 * Gson fills this with a page of Master entries and a nullable hasNext flag.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AgencyMembersListResponse(
    @SerializedName("hasNext") val hasNext: Boolean?,
    @SerializedName("list") val list: List<Master>?
)
