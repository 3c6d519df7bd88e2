package com.selrevik.module_main.ui.activity

/**
 * The onEnterRoom hook of a game-room invite (message type 1008) in the p2p chat; as in the chat
 * list's handler of the same invite, entering the room needs nothing extra before the room opens.
 */
class RoomEnterCallback(val roomId: String) : () -> Unit {
    override fun invoke() {
    }
}
