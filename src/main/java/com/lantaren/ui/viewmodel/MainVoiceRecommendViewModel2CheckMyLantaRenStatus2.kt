package com.lantaren.ui.viewmodel

import kotlin.reflect.showToast

/**
 * Error handler; it shares createRoomCallback with the success path, so two different outcomes can
 * lead to creation.
 */
internal class MainVoiceRecommendViewModel2CheckMyLantaRenStatus2 constructor(val createRoomCallback: () -> Unit) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String): Unit {
        // Error code 100002 leads to room creation, any other error is shown to the user
        if (code == 100002) {
            this.createRoomCallback.invoke()
        } else {
            msg.showToast()
        }
    }
}
