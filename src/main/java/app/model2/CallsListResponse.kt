/*
 * Gson-mapped list of call entries with a hasMore flag.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class CallsListResponse(
    @SerializedName("hasMore") val hasMore: Boolean,
    @SerializedName("list") val list: List<CallsListBean>
)
