/*
 * Reads a home ranking carousel entry from JSON. The ranking type can arrive under any of several
 * keys, and a loosely typed avatar list is reduced to plain URL strings.
 */
package app.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class HomeRankingCarousel(
    @SerializedName(value = "rankingType", alternate = ["type", "rankType", "code"])
    val rankingType: String?,
    @SerializedName("avatarList")
    private val avatarList: List<JsonElement>?
) {
    /**
     * This is rebuilt on each read. A null list gives an empty result, and entries that yield no
     * URL are dropped, so ["a", null, {"url":"b"}] gives [a, b].
     */
    val avatarUrls: ArrayList<String>
        get() {
            val avatars = avatarList.orEmpty()
            return avatars.mapNotNullTo(arrayListOf(), ::avatarUrlOf)
        }

    // Accepts either a plain string or an object carrying the URL under one of several keys
    private fun avatarUrlOf(element: JsonElement): String? {
        // For an object entry, the first of the keys holding a primitive wins. Arrays give null,
        // and so do blank strings from any branch.
        return when {
            element.isJsonNull -> null
            element.isJsonPrimitive -> element.asString
            element.isJsonObject -> {
                val objectValue = element.asJsonObject
                listOf("avatar", "avatarUrl", "url", "image").firstNotNullOfOrNull { key ->
                    objectValue.get(key)?.takeIf { it.isJsonPrimitive }?.asString
                }
            }
            else -> null
        }?.takeIf { it.isNotBlank() }
    }
}
