package com.lantaren.ui.dialog.lantaren

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.utils.ActivityStackManager
import com.lantaren.ui.viewmodel.LantaRenViewModel

/**
 * The room function panel's "change password": opens the password dialog in SET mode for the room
 * of the top activity. Nothing opens without room info.
 */
class LantaRenSetPasswordDialog {
    fun show(fragmentManager: FragmentManager, tag: String) {
        val activity = ActivityStackManager.getTopActivity() as? FragmentActivity ?: return
        val roomInfo = ViewModelProvider(activity)[LantaRenViewModel::class.java].roomInfo.value ?: return
        val dialog = ARouter.getInstance()
            .build("/module_lantaren/dialog/voice_room_password")
            .withString("roomId", roomInfo.roomId)
            .withString("type", "SET").navigation()
        (dialog as DialogFragment).show(fragmentManager, tag)
    }
}
