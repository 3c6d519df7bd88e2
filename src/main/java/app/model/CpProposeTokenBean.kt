/*
 * Gson-mapped token entry; every field is a mutable nullable String, so price must be parsed
 * before any arithmetic.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CpProposeTokenBean(
    @SerializedName("defaultStatus")
    var defaultStatus: String?,
    @SerializedName("exValue")
    var exValue: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("imageUrl")
    var imageUrl: String?,
    @SerializedName("price")
    var price: String?
)
