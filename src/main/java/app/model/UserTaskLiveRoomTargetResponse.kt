/*
 * Reads the roomId JSON value as a nullable Long, left null when absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UserTaskLiveRoomTargetResponse(
    @SerializedName("roomId") val roomId: Long?
)
