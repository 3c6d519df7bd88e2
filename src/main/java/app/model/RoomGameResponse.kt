/*
 * Gson wrapper around the RoomGame entries found under the list key.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.RoomGame

data class RoomGameResponse(
    @SerializedName("list")
    val list: List<RoomGame>,
)
