/*
 * Type-51 attachment whose payload is a nullable list of mic users.
 */
package velrera

import com.google.gson.annotations.SerializedName

/**
 * type=51更新房内麦位推流主持信息
 */
class RoomStreamMessage : BaseAttachment<RoomStreamMessage.RoomStreamData>() {
    override fun getMessageType(): Int {
        return 51
    }

    data class RoomStreamData(
        @SerializedName("micUserList")
        val micUserList: List<MicUser>?
    ) {
        /**
         * Pairs a userId with its rtcUserStreamId; either may be null when the JSON omits it.
         */
        data class MicUser(
            @SerializedName("rtcUserStreamId")
            val rtcUserStreamId: String?,
            @SerializedName("userId")
            val userId: String?,
        )
    }
}
