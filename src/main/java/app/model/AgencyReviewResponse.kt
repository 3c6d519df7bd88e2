/*
 * Gson-mapped page of agency reviews; hasNext and list may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AgencyReviewResponse(
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("list")
    val list: List<AgencyReviewBean>?
)
