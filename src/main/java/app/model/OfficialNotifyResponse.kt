/*
 * Gson model for one page of official notifications plus a hasNextPage flag.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class OfficialNotifyResponse(
    @SerializedName("hasNextPage")
    val hasNextPage: String?,
    @SerializedName("list")
    val list: List<OfficialNotifyBean>
)
