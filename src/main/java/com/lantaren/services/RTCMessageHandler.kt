/*
 * Applies mic-seat messages to an RTCService, with kind choosing the branch. An accepted up-mic
 * request takes the given seat, and seat info syncs the local speaking flag. A reconnect refreshes
 * the RTC token, then it and stream messages report the user's seat index and signal
 * micStreamSubject. Missing data ends a branch early.
 */
package com.lantaren.services

import io.reactivex.functions.Consumer
import velrera.RoomStreamMessage
import com.example.common.utils.decryptAndJoin
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.AgreeApplyUpMicAttachment
import com.lantaren.bean.msgattachments.MicInfoAttachment
import com.lantaren.bean.msgattachments.ReconnectLantaRenAttachment

/**
 * RTCService 麦位相关消息的处理：kind 0..2 对应 AgreeApplyUpMic / MicInfo / ReconnectLantaRen，其余为 RoomStreamMessage。
 */
class RTCMessageHandler(
    val svc: RTCService,
    val kind: Int
) : Consumer<Any> {

    override fun accept(message: Any) {
        val svc = svc
        when (kind) {
            0 -> {
                val attachment = message as AgreeApplyUpMicAttachment
                val data = attachment.data as AgreeApplyUpMicAttachment.Data? ?: return
                val index = data.inviteMicNum ?: return
                svc.upMic(index)
            }

            1 -> {
                val attachment = message as MicInfoAttachment
                val state = svc.roomState
                if (state == null || !state.canTakeMicFlag) return
                val data = attachment.data as MicInfoAttachment.Data? ?: return
                val userId = state.userId
                val list = data.micInfoList ?: return
                val mic = list.firstOrNull { it.user?.id == userId } ?: return
                // canSpeakFlag holds the negation of isOpen, and audio is re-applied only when
                // that value changes. For example, isOpen false gives true; if the flag was false,
                // it is set to true and setAudioEnabled runs once, and repeats of the same info do
                // nothing.
                val muted = !mic.isOpen
                if (muted != state.canSpeakFlag) {
                    state.canSpeakFlag = muted
                    svc.setAudioEnabled(state.micOn)
                }
            }

            2 -> {
                val attachment = message as ReconnectLantaRenAttachment
                val data = attachment.data as LantaRenInfoBean? ?: return
                val segList = data.rtcTokenSegList ?: return
                // The joined token goes to both the stored room info and the live RTC
                // implementation; a null segment list returns before either changes.
                val token = segList.decryptAndJoin()
                svc.roomInfo?.rtcToken = token
                svc.rtcImpl?.updateToken(token)

                val userId = svc.roomState?.userId
                if (userId != null) {
                    val micList = (attachment.data as LantaRenInfoBean?)?.micInfoList
                    // index is -1 when the user is not seated and null when the list is missing,
                    // and handleMicIndex receives either. With no userId this step is skipped, but
                    // the subject still fires.
                    val index = micList?.indexOfFirst { it?.user?.id == userId }
                    svc.handleMicIndex(index)
                }
                svc.micStreamSubject.onNext(Unit)
            }

            else -> {
                val attachment = message as RoomStreamMessage
                val userId = svc.roomState?.userId
                if (userId != null) {
                    val data = attachment.data as RoomStreamMessage.RoomStreamData?
                    val micList = data?.micUserList
                    val index = micList?.indexOfFirst { it?.userId == userId }
                    svc.handleMicIndex(index)
                }
                svc.micStreamSubject.onNext(Unit)
            }
        }
    }
}
