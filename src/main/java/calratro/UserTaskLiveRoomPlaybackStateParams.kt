/*
 * Reports a live room's playback state string, keyed by room id.
 */
package calratro

import com.google.gson.annotations.SerializedName

data class UserTaskLiveRoomPlaybackStateParams(
    @SerializedName("roomId") private val roomId: Long,
    @SerializedName("state") private val state: String,
)
