/*
 * Routes each value from a LantaRenViewModel message subscription to one of its LiveData, emitters
 * or a coroutine, chosen by the branch fixed at construction. Most branches cast to a nullable
 * type, so null passes through while a wrong type throws ClassCastException. Branches 1, 3 and 9
 * cast to non-null types and throw on null. Every number above 10 falls to giftCount.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.lantaren.bean.RoomState
import com.lantaren.bean.RoomOnlineMemberBean
import com.lantaren.bean.msgattachments.AgreeApplyUpMicAttachment
import com.lantaren.bean.msgattachments.InviteUpMicAttachment
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotHitAttachment
import com.lantaren.bean.msgattachments.UpdateRoomAttachment
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment

import kotlinx.coroutines.launch

/**
 * [io.reactivex.functions.Consumer] adapter for the message subscriptions of
 * [LantaRenViewModel]; [branch] selects the LiveData or callback that
 * receives the value.
 */
@Suppress("UNCHECKED_CAST")
internal class RoomMessageDispatcher(
    private val viewModel: com.lantaren.ui.viewmodel.LantaRenViewModel,
    private val branch: Int,
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
        when (branch) {
            // Null is ignored; otherwise handleLuckyBag runs in a coroutine launched in
            // viewModelScope, so it finishes after accept returns and stops if that scope is
            // cancelled.
            0 -> (value as velrera.LuckyBagMessage.Data?)
                ?.let { viewModel.viewModelScope.launch { handleLuckyBag(viewModel, it) } }
            // followResult and emojiEvent receive values through emit, not setValue; the non-null
            // cast throws before emit on a null value.
            1 -> viewModel.followResult.emit(value as Boolean)
            2 -> viewModel.agreeApplyUpMic.setValue(
                value as AgreeApplyUpMicAttachment.Data?,
            )
            3 -> viewModel.emojiEvent.emit(
                value as UserSendEmojiAttachment.UserSendEmoji,
            )
            // Branches 4 and 5 take the same attachment type into different LiveData, so only the
            // branch number tells them apart.
            4 -> viewModel.msgAttachment.setValue(value as velrera.BaseAttachment<*>?)
            5 -> viewModel.pendingRequest.setValue(value as velrera.BaseAttachment<*>?)
            6 -> viewModel.luckyJackpotHit.setValue(
                value as LuckyTreasureJackpotHitAttachment.LuckyTreasureJackpotHitData?,
            )
            7 -> viewModel.roomState.setValue(value as RoomState?)
            8 -> viewModel.inviteUpMic.setValue(value as InviteUpMicAttachment.InviteUpMicData?)
            // A null user throws. The user's avatar is copied into avatar.
            9 -> {
                // Copies the user's ride, drift effect and CP fields into a new EnterRoomRidesBean.
                val u = value as RoomOnlineMemberBean
                // cpUserName is filled from beCpUserName; every other field keeps its name.
                viewModel.barrageUserInfo.setValue(
                    com.lantaren.bean.EnterRoomRidesBean(
                        carUrl = u.carUrl,
                        nick = u.nick,
                        enterRoomDriftEffect = u.enterRoomDriftEffect,
                        enterRoomDriftEffectType = u.enterRoomDriftEffectType,
                        carResourceType = u.carResourceType,
                        cpStatus = u.cpStatus,
                        cpUserName = u.beCpUserName,
                        cpInfo = u.cpInfo,
                        carCustomized = u.carCustomized,
                        avatar = u.avatar,
                    )
                )
            }
            // Branch 10 posts the room info of an update attachment, setting roomUpdate to null
            // when the value is null.
            10 -> viewModel.roomUpdate.setValue(
                value as UpdateRoomAttachment.RoomInfoMsg.RoomInfo?,
            )
            else -> viewModel.giftCount.setValue(value as Int?)
        }
    }
}
