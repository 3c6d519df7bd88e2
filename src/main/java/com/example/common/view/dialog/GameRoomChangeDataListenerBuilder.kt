package com.example.common.view.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the host of an UpgradeDialog while it shows: when the host is destroyed the dialog is
 * dismissed, so its window does not outlive the activity.
 */
class GameRoomChangeDataListenerBuilder(private val dialog: UpgradeDialog) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        dialog.dismiss()
    }
}
