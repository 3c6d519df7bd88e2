/*
 * An attachment of custom type 19 about a user's identity in a room, carrying operationName,
 * roomName and identity as nullable strings.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChangeRoomUserIdentityAttachment :
    BaseAttachment<ChangeRoomUserIdentityAttachment.ChangeRoomUserIdentityData>(), Serializable {


    override fun customType(): Int {
        return 19
    }

    data class ChangeRoomUserIdentityData(@SerializedName("operationName") var operationName: String?,
                    @SerializedName("roomName") var roomName: String?,
                    @SerializedName("identity") var identity: String?)
}
