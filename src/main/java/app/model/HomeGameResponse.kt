/*
 * Wraps the HomeGame entries found under the JSON key "list".
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.HomeGame

data class HomeGameResponse(
    @SerializedName("list")
    val list: List<HomeGame>
)
