/*
 * Gson maps one key/value option; isChoose is a var, so the selection can change after parsing.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PkDurationResponse(
    @SerializedName("value")
    val value: String?,
    @SerializedName("isChoose")
    var isChoose: Boolean?,
    @SerializedName("key")
    val key: String?
)
