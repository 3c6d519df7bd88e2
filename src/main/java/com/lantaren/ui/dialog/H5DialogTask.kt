/*
 * Runnable that either enters a voice room through checkLantaRenState or adjusts the loading views
 * of an ActivityH5BottomSheetDialog. The constructor's argument order picks which: dialog first
 * for room entry, command string first for view updates.
 */
package com.lantaren.ui.dialog

import android.view.View
import app.lantaren.binding.LoadingListBinding
import com.example.common.utils.EnterLantaRenUtils

class H5DialogTask : Runnable {
    private val dialog: ActivityH5BottomSheetDialog
    private var param: String

    // 0 enters the voice room given by param, anything else updates the loading views
    private val type: Int

    /**
     * Enter-room task: param goes to checkLantaRenState as the room argument.
     */
    constructor(d: ActivityH5BottomSheetDialog, p: String) {
        type = 0
        dialog = d
        param = p
    }

    constructor(cmd: String, d: ActivityH5BottomSheetDialog) {
        type = 1
        param = cmd
        dialog = d
    }

    override fun run() {
        if (type != 0) {
            val binding = dialog.binding as LoadingListBinding
            // The match is case-sensitive. SHOW shows the bar, HIDE hides it but keeps its space,
            // and any other command leaves the bar alone; the content is shown in all three cases.
            if (param == "SHOW") {
                binding.loadingBar.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.VISIBLE
            } else if (param == "HIDE") {
                binding.loadingBar.visibility = View.INVISIBLE
                binding.contentLayout.visibility = View.VISIBLE
            } else {
                binding.contentLayout.visibility = View.VISIBLE
            }
        } else{
            val activity = dialog.activity
            // With no activity attached, the room task does nothing.
            if (activity != null) {
                EnterLantaRenUtils.checkLantaRenState(
                    activity.supportFragmentManager,
                    param,""
                )
            }

        }
    }
}
