/*
 * Gson maps a level configuration JSON object onto LevelConf, one nullable string per key.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * minLevel and maxLevel arrive as strings, so any numeric comparison needs parsing first.
 */
data class LevelConf(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("levelDesc")
    val levelDesc: String?,
    @SerializedName("maxLevel")
    val maxLevel: String?,
    @SerializedName("minLevel")
    val minLevel: String?,
    @SerializedName("parentPkgId")
    val parentPkgId: String?,
    @SerializedName("pkgId")
    val pkgId: String?,
    @SerializedName("type")
    val type: String?
)
