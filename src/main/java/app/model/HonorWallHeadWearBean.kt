/*
 * Gson model for a head-wear section: a top-level avatar, name and total text, plus a nullable
 * list whose entries may themselves be null, so readers must check both levels.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class HonorWallHeadWearBean(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("list")
    val list: List<HeadWearBean?>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("total")
    val total: String?
) {
    /**
     * Because sort and displayItemId are private, callers reach them only through the BaseResult
     * overrides below.
     */
    data class HeadWearBean(
        @SerializedName("displayItemId")
        private val displayItemId: String?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("resourceUrl")
        val resourceUrl: String?,
        @SerializedName("sort")
        private val sort: Int?,
        @SerializedName("thumbnailUrl")
        val thumbnailUrl: String?
    ) : BaseResult() {
        // The base accessors expose the sort order and the item id (empty when absent).
        override fun getCode(): Int? = sort

        override fun getMessage(): String = displayItemId ?: ""
    }
}
