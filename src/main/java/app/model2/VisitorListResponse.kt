/*
 * Gson-mapped visitor page: a batch of VisitorBean entries plus a hasNext flag for further pages.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class VisitorListResponse(
    @SerializedName("hasNext") val hasNext: Boolean,
    @SerializedName("list") val list: List<VisitorBean>,
) {
    override fun toString(): String {
        return "UserVisitorListResponse(hasNext=$hasNext, list=$list)"
    }
}
