/*
 * Defines the attachment for event type 52. Its Data holds a single nullable room id string.
 */
package velrera

import com.google.gson.annotations.SerializedName

/**
 * Room id event (52)
 */
class RoomIdEvent : BaseAttachment<RoomIdEvent.Data>() {

    override fun getType(): Int {
        return 52
    }

    data class Data(
            @SerializedName("roomId") val roomId: String?
    )
}
