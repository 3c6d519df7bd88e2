/*
 * Gson maps nullable Long counts for each period. Every field is a var and defaults to null, so a
 * missing key leaves null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RankCountDownResponse(
    @SerializedName("day")
    var day: Long? =null,
    @SerializedName("hour")
    var hour: Long? =null,
    @SerializedName("month")
    var month: Long? =null,
    @SerializedName("week")
    var week: Long? =null,
    @SerializedName("halfMonth")
    var halfMonth: Long? =null,
)
