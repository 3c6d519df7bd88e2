/*
 * Shows an announcement dialog over the top activity, but only when that activity can safely host
 * a new fragment and no announcement dialog is already present.
 */
package com.example.common.utils.domain

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.example.common.utils.ActivityStackManager
import com.example.common.utils.AppUtils as CommonUtils
import com.example.module_net.response.DomainAnnouncementBean

// 显示公告Action
object ShowAnnouncementAction : (DomainAnnouncementBean) -> Unit {
    override fun invoke(announcement: DomainAnnouncementBean) {
        val title = announcement.localTitle
        val content = announcement.localContent
        val activity = ActivityStackManager.getTopActivity()

        // If there is no live FragmentActivity on top, the announcement is silently dropped.
        if (activity is FragmentActivity && !activity.isFinishing && !activity.isDestroyed) {
            val fragmentManager = activity.supportFragmentManager
            // Skipping after state is saved avoids a state-loss commit. The tag check uses the
            // same tag as the show call, which prevents stacking duplicate dialogs.
            if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("DomainAnnouncementDialog") == null) {
                val dialog = DomainAnnouncementDialog()
                val args = Bundle().apply {
                    // Null localized values are stored as empty strings.
                    putString("title", title ?: "")
                    putString("content", content ?: "")
                }
                dialog.arguments = args
                CommonUtils.showDialogSafely(
                    dialog, fragmentManager,
                    "DomainAnnouncementDialog"
                )
            }
        }
    }
}
