/*
 * Carries a game's open/close switch as a nullable game code and status, read from the JSON keys
 * named in the annotations.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 游戏玩法开关状态变更自定义消息
 */
class GamePlayStatusChangeAttachment : BaseAttachment<GamePlayStatusChangeAttachment.GamePlayStatusChangeData?>(), Serializable {

    override fun getType(): Int = 44

    /**
     * The status checks match "OPEN" and "CLOSE" exactly and are case-sensitive, so a null,
     * lowercase or other value makes both isOpen and isClosed return false.
     */
    data class GamePlayStatusChangeData(
        @SerializedName("gameCode") val gameCode: String?,//	游戏code
        @SerializedName("status") var status: String?,//	OPEN 或 CLOSE
    ){
        //开启了
        fun isOpen():Boolean = status == "OPEN"

        //关闭了
        fun isClosed():Boolean = status == "CLOSE"

        override fun toString(): String = "Data(gameCode=$gameCode, status=$status)"
    }
}
