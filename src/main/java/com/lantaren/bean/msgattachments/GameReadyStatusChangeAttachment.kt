/*
 * Carries the ready state of each user in a game room and reduces it to the set of ready user ids.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import com.net.retrofit.bean.BalootGameRoomInfo
import java.io.Serializable

/**
 * 游戏准备状态变更
 */
class GameReadyStatusChangeAttachment : BaseAttachment<GameReadyStatusChangeAttachment.GameReadyStatusChangeData?>(), Serializable {

    override fun getType(): Int = 43

    data class GameReadyStatusChangeData(
        @SerializedName("gameRoomReadyStatusVOList") val readyStatusList: MutableList<BalootGameRoomInfo.BalootReadyStatus>?,
    ) {
        /**
         * 获取准备状态的用户ID集合
         */
        fun getReadyUserIds(): Set<String> {
            // Keeps only the entries whose status equals "READY" exactly, turns each userId into a
            // string and removes duplicates; a null list gives an empty set. Example: A READY, B
            // waiting, A READY gives {A}.
            return readyStatusList?.filter { it.gameRoomReadyStatus == "READY" }
                ?.map { it.userId.toString() }
                ?.toSet() ?: emptySet()
        }

        override fun toString(): String = "Data(readyStatusList=$readyStatusList)"
    }
}
