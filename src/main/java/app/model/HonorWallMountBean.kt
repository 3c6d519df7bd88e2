/*
 * Gson model of an honor-wall mount listing: an avatar, a name, a total kept as a string, and a
 * nullable list of MountBean entries.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class HonorWallMountBean(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("list")
    val list: List<MountBean>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("total")
    val total: String?,
) {

    data class MountBean(
        @SerializedName("displayItemId")
        private val displayItemId: String?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("resourceUrl")
        val resourceUrl: String?,
        @SerializedName("sort")
        private val sort: Int?,
        @SerializedName("thumbnailUrl")
        val thumbnailUrl: String?,
        @SerializedName("customized")
        val customized: Boolean?,
    ) : BaseResult() {

        /**
         * Reuses the BaseResult code slot to expose the private sort value, so a null sort gives a
         * null code.
         */
        override fun getCode(): Int? = sort
        /**
         * Exposes the private displayItemId through the message slot and falls back to an empty
         * string when it is null.
         */
        override fun getMessage(): String = displayItemId ?: ""

    }
}
