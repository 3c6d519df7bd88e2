/*
 * Wraps a room-update message. BaseAttachment holds a RoomInfoMsg whose single roomInfo field
 * carries the room's updated settings. Each setting is mapped from JSON by its serialized name and
 * stays null when its key is absent.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UpdateRoomAttachment : BaseAttachment<UpdateRoomAttachment.RoomInfoMsg>(), Serializable {

    // 房间信息对象
    data class RoomInfoMsg(@SerializedName("roomInfo") val roomInfo: RoomInfo?) {
        /**
         * The printed label is LantaRenInfoMsg, not the class name.
         */
        override fun toString(): String {
            return "LantaRenInfoMsg(roomInfo=$roomInfo)"
        }

        /**
         * pkStateTimestamp is the only numeric field; the modes and states arrive as strings that
         * callers compare by exact text.
         */
        data class RoomInfo(
            @SerializedName("cover") val cover: String?,
            @SerializedName("imageUrl") val imageUrl: String?,
            @SerializedName("micMode") val micMode: String?, // 上下麦模式
            @SerializedName("micType") val micType: String?, // 麦位模式
            @SerializedName("name") val name: String?,
            @SerializedName("announcement") val announcement: String?,
            @SerializedName("bgType") val bgType:String?,
            @SerializedName("passwordStatus") val passwordStatus:String?,
            @SerializedName("pkState") val pkState:String?,
            @SerializedName("pkStateTimestamp") val pkStateTimestamp:Long?
        ) {
            /**
             * Free mic mode holds only when micType is exactly "FREE"; a null or differently cased
             * value counts as not free.
             */
            fun isMicFree(): Boolean =
                micType == "FREE"

            override fun toString(): String {
                return "RoomInfo(cover=$cover, imageUrl=$imageUrl, micMode=$micMode, micType=$micType, " +
                    "name=$name, announcement=$announcement, bgType=$bgType, passwordStatus=$passwordStatus, " +
                    "pkState=$pkState, pkStateTimestamp=$pkStateTimestamp)"
            }
        }
    }

    /**
     * Fixed type code 12, unlike the codes of the other attachments in this package.
     */
    override fun getType(): Int {
        return 12
    }
}
