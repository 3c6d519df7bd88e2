/*
 * Carries one item a user currently wears, as Gson reads it from the keys in the annotations. It
 * holds effect, resource and thumbnail data plus screen, card-background, head and cute fields.
 * Several of these are var, so code can change them after parsing.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UserWearUsingResponseItem(
    @SerializedName("effectName")
    val effectName: String?,
    @SerializedName("effectType")
    val effectType: String?,
    @SerializedName("resourceUrl")
    val resourceUrl: String?,
    @SerializedName("resourceType")
    val resourceType: String?,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String?,
    @SerializedName("hasUsing")
    val hasUsing: String,
    @SerializedName("screenUrl")
    var screenUrl: String? = null,
    @SerializedName("cardBgColorUrl")
    var cardBgColorUrl: String? = null,
    @SerializedName("animalHeadUrl")
    var animalHeadUrl: String? = null,
    @SerializedName("screenType")
    var screenType: String? = null,
    @SerializedName("cuteId")
    var cuteId: String? = null,
    @SerializedName("cardBgColorValue")
    var cardBgColorValue: String,
    @SerializedName("customized")
    var customized: Boolean?,
) {


    /**
     * This lists every constructor property in declaration order under its Kotlin name. Adding or
     * renaming a field means editing this string to match.
     */
    override fun toString(): String {
        return "UserWearUsingResponseItem(effectName=$effectName, effectType=$effectType, resourceUrl=$resourceUrl, resourceType=$resourceType, thumbnailUrl=$thumbnailUrl, hasUsing=$hasUsing, screenUrl=$screenUrl, cardBgColorUrl=$cardBgColorUrl, animalHeadUrl=$animalHeadUrl, screenType=$screenType, cuteId=$cuteId, cardBgColorValue=$cardBgColorValue, customized=$customized)"
    }


}
