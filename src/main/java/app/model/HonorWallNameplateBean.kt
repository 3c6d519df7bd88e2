/*
 * Gson maps honor wall data into these classes: an avatar and a name, a total kept as text, a list
 * of nameplate items, and a separate list of nameplate text strings. All fields are mutable vars.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class HonorWallNameplateBean(
    @SerializedName("avatar") var avatar: String?,
    @SerializedName("list") var list: List<NameplateBean>?,
    @SerializedName("nameplateTextList") var nameplateTextList: List<String>?,
    @SerializedName("name") var name: String?,
    @SerializedName("total") var total: String?
) {
    /**
     * Each item also extends BaseResult and reuses its two overridable members for its own fields.
     */
    data class NameplateBean(
        @SerializedName("displayItemId") var displayItemId: String?,
        @SerializedName("displayName") var displayName: String?,
        @SerializedName("resourceUrl") var resourceUrl: String?,
        @SerializedName("sort") var sort: Int?,
        @SerializedName("thumbnailUrl") var thumbnailUrl: String?
    ) : BaseResult(){
        override fun getMessage(): String {
            // A null displayItemId becomes an empty string, so getMessage never returns null.
            return displayItemId?:""
        }

        override fun getCode(): Int? {
            // Returns sort unchanged, so the result is null when the key is absent.
            return sort
        }
    }
}
