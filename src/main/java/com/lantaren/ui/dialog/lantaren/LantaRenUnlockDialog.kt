package com.lantaren.ui.dialog.lantaren

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.example.common.utils.ActivityStackManager
import com.lantaren.ui.viewmodel.LantaRenViewModel

/**
 * The room function panel's "unlock room": clears the password of the room of the top activity.
 * Nothing is sent without room info.
 */
class LantaRenUnlockDialog {
    fun show(fragmentManager: FragmentManager, tag: String) {
        val activity = ActivityStackManager.getTopActivity() as? FragmentActivity ?: return
        val viewModel = ViewModelProvider(activity)[LantaRenViewModel::class.java]
        if (viewModel.roomInfo.value != null) viewModel.unsetPassword()
    }
}
