/*
 * Request body with one optional micType, which Gson omits by default while it is null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LantaRenTagsRequest(
   @SerializedName("micType")
    private val micType: String? = null
)
