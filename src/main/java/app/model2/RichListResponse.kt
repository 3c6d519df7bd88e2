/*
 * Gson-mapped list of RichListBean plus one RichListUser; either may be null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class RichListResponse(
    @SerializedName("list") val list: List<RichListBean>?,
    @SerializedName("user") val user: RichListUser?
)
