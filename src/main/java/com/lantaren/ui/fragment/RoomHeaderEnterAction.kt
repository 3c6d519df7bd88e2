/*
 * Opens the room screen for the given id through ARouter, passing roomId and isRecovery set to
 * false.
 */
package com.lantaren.ui.fragment

import com.alibaba.android.arouter.launcher.ARouter

internal object RoomHeaderEnterAction : (String) -> Unit {
    override operator fun invoke(id: String) {
        ARouter.getInstance().build("/module_lantaren/activity/lantaren")
            .withString("roomId", id)
            .withBoolean("isRecovery", false)
            .navigation()
    }
}
