/*
 * Routes download-failure dialog choices to the game fragment: continuing reruns the launch task
 * in the view lifecycle scope, and stopping leaves the current room session, if any.
 */
package com.lantaren.ui.fragment.game.baishun

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class BaiShunGameDownFailListener(private val fragment: BaiShunGameFragment) : DownFailListener {
    override fun continueDown() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewModel.handleLaunchTask()
        }
    }

    override fun stopDown() {
        fragment.viewModel.roomSession.value?.let { fragment.viewModel.leavePress(it) }
    }
}
