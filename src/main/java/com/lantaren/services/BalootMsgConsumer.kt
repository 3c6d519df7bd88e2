/*
 * Routes incoming room messages for the Baloot game by a dispatch index fixed at construction.
 * Indices 0 to 2 cast the message to their attachment type and launch a block in the service
 * scope. Index 3 handles a reconnect, and any other index treats the message as a room update. All
 * branches act on state shared through the service; only the room-update branch keeps its own
 * state, in micMode.
 */
package com.lantaren.services

import io.reactivex.functions.Consumer
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.bean.SeatsType
import com.lantaren.bean.msgattachments.BalootGameCostChangeAttachment
import com.lantaren.bean.msgattachments.GamePlayStatusChangeAttachment
import com.lantaren.bean.msgattachments.GameReadyStatusChangeAttachment
import com.lantaren.bean.msgattachments.ReconnectLantaRenAttachment
import com.lantaren.bean.msgattachments.UpdateRoomAttachment
import kotlinx.coroutines.launch
import rxutils.me
import rxutils.subscribeTo

class BalootMsgConsumer(val service: BalootService, val dispatchIndex: Int) : Consumer<Any> {
    // The mic mode the last room update switched to; service.roomId stays the room id.
    private var micMode: String? = null

    /**
     * Each dispatch index must be paired with the attachment type cast for it, since a message of
     * another type throws ClassCastException at the cast.
     */
    override fun accept(message: Any) {
        when(dispatchIndex){
            0->{
                message as GameReadyStatusChangeAttachment
                // launch returns at once and the block runs in the service scope, so accept can
                // return before the block finishes.
                service.scope.launch(block = ReadyStatusChangeBlock(message, service))
            }
            1->{
                message as GamePlayStatusChangeAttachment
                service.scope.launch(block =  GamePlayStatusChangeBlock(message, service))
            }
            2->{
                message as BalootGameCostChangeAttachment
                service.scope.launch(block = CostChangeBlock(message, service))
            }
            3->{
                message as ReconnectLantaRenAttachment
                // A null roomInfo or mic mode makes this false, which leads to
                // setGamePlaying(false).
                val me = SeatsType.BALOOT_GAME.code == service.roomInfo?.micMode
                if (me) {
                    // With a null roomId nothing is requested, and setGamePlaying(false) is not
                    // called either.
                    service.roomInfo?.roomId?.also { id ->
                        RetrofitManager2.getApiService().getGameRoomInfo(id).me()
                            .subscribeTo(service.gamePlayingListener)
                        service.refreshBalootGameDetail(id)
                    }
                } else {
                    service.setGamePlaying(false)
                }
            }
            else->{
                message as UpdateRoomAttachment
                val mode = message.attachment?.roomInfo?.micMode
                // Without a session room id the update is ignored. A refresh happens only when the
                // new mode is BALOOT_GAME and differs from the stored mode.
                service.listener?.roomId?.also { roomId->
                    if (SeatsType.BALOOT_GAME.code == mode && mode != micMode) {
                        // micMode only ever takes the BALOOT_GAME code, so after the first refresh
                        // this instance skips every later BALOOT_GAME update, even one that
                        // follows a switch to another mode.
                        micMode = mode
                        service.refreshBalootGameDetail(roomId)
                    }
                }
            }
        }
    }
}
