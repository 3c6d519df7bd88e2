/*
 * Wraps a list of CrystalNotifyBean items; the JSON key hasNext fills hasNextPage.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CrystalNotifyResponse(
    @SerializedName("hasNext") val hasNextPage: Boolean?,
    @SerializedName("list") val list: List<CrystalNotifyBean>
)
