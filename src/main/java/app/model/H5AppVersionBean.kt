/*
 * Holds the version string Gson reads from the "version" key, which may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class H5AppVersionBean(
    @SerializedName("version")
    private val version: String?
) {

    override fun toString(): String {
        return "H5AppVersionBean(version=$version)"
    }
}
