/*
 * Declares a type-20 attachment whose payload names a user and a music playback status, read from
 * JSON keys userId and playMusicStatus.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PlayMusicAttachment : BaseAttachment<PlayMusicAttachment.PlayMusicData>(), Serializable {

    override fun getType() = 20

    data class PlayMusicData(
        @SerializedName("userId") val curUserId: String?,
        @SerializedName("playMusicStatus") val playMusicStatus: String?
    ) {
        /**
         * Only the exact string PLAY is true; null or any other status counts as not playing.
         */
        fun isPlay() = "PLAY" == playMusicStatus

        override fun toString(): String = "Data(curUserId=$curUserId, playMusicStatus=$playMusicStatus)"
    }
}
