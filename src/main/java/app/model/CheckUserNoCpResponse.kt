/*
 * Holds the single "result" string that Gson reads from a JSON reply.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CheckUserNoCpResponse(
    @SerializedName("result")
    var result: String?
)
