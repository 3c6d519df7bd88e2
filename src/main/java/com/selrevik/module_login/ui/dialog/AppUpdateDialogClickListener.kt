/*
 * Handles taps on the update dialog's buttons, choosing behaviour from the action code fixed at
 * construction. Actions 0 and 1 open the app store, and 1 also passes the upgrade URL. Both
 * dismiss the dialog unless a forced update is set. Any other action marks the dismissal as
 * handled, dismisses, and asks a PendingTaskRunner host activity to run its next pending task.
 */
package com.selrevik.module_login.ui.dialog

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.example.common.utils.LinkUtils
import task.PendingTaskRunner

/**
 * App版本更新弹窗的按钮点击事件，action 区分按钮
 */
class AppUpdateDialogClickListener(
    private val dialog: AppUpdateDialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                LogUtils.i(TAG, "Update button clicked")
                // A forced update keeps the dialog open; null upgradeData counts as not forced, so
                // the dialog is dismissed.
                if (dialog.upgradeData?.forceUpdate != true) {
                    dialog.dismiss()
                }
                dialog.activity?.let { LinkUtils.openAppStore(it, null) }
            }

            1 -> {
                LogUtils.i(TAG, "Update button clicked")
                if (dialog.upgradeData?.forceUpdate != true) {
                    dialog.dismiss()
                }
                dialog.activity?.let {
                    LinkUtils.openAppStore(it, dialog.upgradeData?.url)
                }
            }

            else -> {
                LogUtils.i(TAG, "Skip button clicked, showing activity popup")
                // Any other action skips. The next pop-up is shown only when the host activity
                // runs pending pop-ups.
                dialog.dismissHandled = true
                dialog.dismiss()
                val activity = dialog.activity
                if (activity is PendingTaskRunner) {
                    activity.triggerNextPendingTask()
                }
            }
        }
    }

    companion object {
        private const val TAG = "AppUpdateDialog"
    }
}
