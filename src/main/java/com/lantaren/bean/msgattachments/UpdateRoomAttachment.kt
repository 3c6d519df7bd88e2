package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reports attachment type 12 and carries the updated room settings in a nested RoomInfo.
 */
class UpdateRoomAttachment : BaseAttachment<UpdateRoomAttachment.RoomInfoMsg>(), Serializable {

    // 房间信息对象
    data class RoomInfoMsg(@SerializedName("roomInfo") private val roomInfo: RoomInfo?) {
        fun getRoomInfo() = roomInfo

        override fun toString(): String {
            return "LantaRenInfoMsg(roomInfo=$roomInfo)"
        }

        /**
         * Any key may be absent from an update, so every field is nullable; a null means the value
         * was not sent.
         */
        data class RoomInfo(
            @SerializedName("cover") private val cover: String?,
            @SerializedName("imageUrl") private val imageUrl: String?,
            @SerializedName("micMode") private val micMode: String?, // 上下麦模式
            @SerializedName("micType") private val micType: String?, // 麦位模式
            @SerializedName("name") private val name: String?,
            @SerializedName("announcement") private val announcement: String?,
            @SerializedName("bgType")private val bgType:String?,
            @SerializedName("passwordStatus")private val passwordStatus:String?,
            @SerializedName("pkState")private val pkState:String?,
            @SerializedName("pkStateTimestamp")private val pkStateTimestamp:Long?
        ) {
            fun getPkState():String?{
                return pkState
            }
            fun getPasswordStatus():String?{
                return passwordStatus
            }

            fun getImageUrl(): String? =
                imageUrl


            fun getName(): String? =
                name

            /**
             * Null when the update omits pkStateTimestamp; no default is substituted.
             */
            fun getPkStateTimestamp():Long?{
                return pkStateTimestamp
            }
            fun getCover(): String? =
                cover

            fun getBgType(): String? =
                bgType

            fun getMicMode(): String? =
                micMode

            fun getMicType(): String? =
                micType

            /**
             * Only an exact "FREE" counts as free mic mode; a null micType or any other value,
             * including different casing, gives false.
             */
            fun isMicFree(): Boolean =
                micType == "FREE"


            fun getAnnouncement(): String? =
                announcement

            override fun toString(): String {
                return "RoomInfo(cover=$cover, imageUrl=$imageUrl, micMode=$micMode, micType=$micType, " +
                    "name=$name, announcement=$announcement, bgType=$bgType, passwordStatus=$passwordStatus, " +
                    "pkState=$pkState, pkStateTimestamp=$pkStateTimestamp)"
            }
        }
    }

    /**
     * Receivers route on this number, so it must stay unique among the attachment types.
     */
    override fun getType(): Int {
        return 12
    }
}
