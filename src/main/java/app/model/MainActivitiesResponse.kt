/*
 * Holds one page of banner items and a flag for whether more pages follow.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class MainActivitiesResponse(

    @SerializedName("hasNext")
    val hasNext: Boolean? = null,

    @SerializedName("infoList")
    val infoList: List<BannerInfoResponse?>? = null
)
