package com.lantaren.ui.activity

import io.reactivex.functions.Consumer

/**
 * Receives the room view model's followResult. kind 5 is the room screen's own subscription: true
 * means the room was ended for this user (closed by the server, kicked out), so the screen closes.
 */
class FollowResultHandler(private val activity: LantaRenActivity, private val kind: Int) : Consumer<Boolean> {
    override fun accept(ended: Boolean) {
        if (kind == 5 && ended && !activity.isFinishing) {
            activity.finish()
        }
    }
}
