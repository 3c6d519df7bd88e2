/*
 * Carries an invitation to go on mic: a mic slot number, a room id, a nickname and a user id, all
 * nullable and mutable.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 邀请上麦
 */
class InviteUpMicAttachment : BaseAttachment<InviteUpMicAttachment.InviteUpMicData?>(), Serializable {

    override fun getType(): Int = 6

    data class InviteUpMicData(
        @SerializedName("inviteMicNum") var inviteMicNum: Int?,
        @SerializedName("inviteRoomId") var inviteRoomId: String?,
        @SerializedName("nickName") var nickName: String?,
        @SerializedName("userId") var userId: String?
    ) {
        /**
         * Prints the four fields under the name Data rather than the class name, as every
         * attachment here does.
         */
        override fun toString(): String =
            "Data(inviteMicNum=$inviteMicNum, inviteRoomId=$inviteRoomId, nickName=$nickName, userId=$userId)"
    }




}
