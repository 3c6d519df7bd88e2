package com.selrevik.module_main.ui.fragment

import com.example.common.launchtask.LaunchTask
import com.example.common.launchtask.LantaRenLaunchTaskHandler

/**
 * Queues a launch task on [LantaRenLaunchTaskHandler] when a custom message is clicked.
 */
internal object ClickCustomMessageTask : () -> Unit {

    override fun invoke() {
        // Each click adds another HomePageTask. Repeated clicks queue duplicates.
        LantaRenLaunchTaskHandler.pendingTasks.add(LaunchTask.HomePageTask())
    }
}
