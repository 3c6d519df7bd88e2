/*
 * Gson maps a JSON object's hasNext flag and list array here.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AgencyInfoRoomResponse(
    @SerializedName("hasNext") val hasNext: Boolean?,
    @SerializedName("list") val list: List<AgencyLantaRenInfo>?
)
