/*
 * Gson target that holds a balance and gold rate, both as strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CurrentBriefResponse(
    @SerializedName("balance")
    val balance: String,
    @SerializedName("goldRate")
    val goldRate: String
)
