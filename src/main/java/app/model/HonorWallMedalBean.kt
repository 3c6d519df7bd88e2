/*
 * Holds one honor wall entry as Gson maps it from JSON: an avatar, name, total and a nested list
 * of mount items, each of which also answers the BaseResult accessors from its own fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * 荣耀墙勋章项
 */
data class HonorWallMedalBean(
    @SerializedName("avatar") var avatar: String?,
    @SerializedName("list") var list: MutableList<MountBean>?,
    @SerializedName("name") var name: String?,
    @SerializedName("total") var total: String?,
) {
    /**
     * 座驾项
     */
    data class MountBean(
        @SerializedName("displayItemId") var displayItemId: String?,
        @SerializedName("displayName") var displayName: String?,
        @SerializedName("resourceUrl") var resourceUrl: String?,
        @SerializedName("sort") var sort: Int?,
        @SerializedName("thumbnailUrl") var thumbnailUrl: String?,
    ) : BaseResult() {
        override fun getCode(): Int? = sort

        /**
         * A missing displayItemId yields an empty message rather than null.
         */
        override fun getMessage(): String = displayItemId ?: ""
    }
}
