/*
 * A message attachment with custom type 13 whose payload carries a mic number, a room id and a
 * user id, all nullable.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AgreeApplyUpMicAttachment : BaseAttachment<AgreeApplyUpMicAttachment.Data>(), Serializable {


    override fun customType(): Int {
        return 13
    }

    data class Data(@SerializedName("inviteMicNum") var inviteMicNum: Int?, @SerializedName("inviteRoomId") var inviteRoomId: String?, @SerializedName("userId")
    var userId: String?)
}
