/*
 * Gson wrapper carrying one nullable roomId read from the roomId key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class QueryUserRoomResponse(
    @SerializedName("roomId")
    val roomId: String?
)
