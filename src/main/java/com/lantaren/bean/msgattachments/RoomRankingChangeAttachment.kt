/*
 * Declares a type-43 attachment carrying a room ranking change payload.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**房间排行变更*/
class RoomRankingChangeAttachment : BaseAttachment<RoomRankingChangeAttachment.RoomRankingBean>(), Serializable {

    override fun getType() = 43

    /**
     * roomId is private, so only goldValue and rank are readable outside, yet data-class equality
     * and toString still use roomId.
     */
    data class RoomRankingBean(
        @SerializedName("goldValue") val goldValue: String?,
        @SerializedName("rank") val rank: Int?,
        @SerializedName("roomId") private val roomId: String?
    )
}
