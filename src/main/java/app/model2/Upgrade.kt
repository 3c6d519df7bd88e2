/*
 * Gson-mapped upgrade entry describing a resource by URL, resource type, type and level; all four
 * are nullable strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Upgrade(
    @SerializedName("type") val type: String?,
    @SerializedName("resourceUrl") val resourceUrl: String?,
    @SerializedName("resourceType") val resourceType: String?,
    @SerializedName("level") val level: String?,
) {
    /**
     * Labelled UpgradeBean in output.
     */
    override fun toString(): String {
        return "UpgradeBean(type=$type, resourceUrl=$resourceUrl, resourceType=$resourceType, level=$level)"
    }
}
