/*
 * Opens the voice room screen for a given room ID through ARouter, always as a fresh entry with
 * isRecovery set to false.
 */
package com.lantaren.ui.fragment

import com.alibaba.android.arouter.launcher.ARouter as Router

/**
 * 打开指定房间号的语音房
 */
internal object LantaRenOpenAction : (String) -> Unit {
    override fun invoke(roomId: String) {
        Router.getInstance().build("/module_lantaren/activity/lantaren").withString("roomId", roomId)
            .withBoolean("isRecovery", false)
            .navigation()
    }
}
