/*
 * Forwards room enter and quit messages to an EnterQuitRoomService. Kind 0 emits the enter payload
 * and any other kind emits the quit payload. Null data or a null payload emits nothing.
 */
package com.lantaren.services

import com.lantaren.bean.msgattachments.EnterRoomAttachment
import com.lantaren.bean.msgattachments.QuitRoomAttachment
import io.reactivex.functions.Consumer

class RoomMemberEventConsumer(
    @JvmField val owner: EnterQuitRoomService,
    @JvmField val kind: Int,
) : Consumer<Any?> {

    override fun accept(data: Any?) {
        when (kind) {
            0 -> {
                (data as EnterRoomAttachment?)?.payload()?.let {
                    owner.enterRoomCallBack.emit(it)
                }
            }

            else -> {
                (data as QuitRoomAttachment?)?.payload()?.let {
                    owner.quitRoomCallBack.emit(it)
                }
            }
        }
    }
}
