/*
 * Handles clicks in the gift-sending dialog by action code. 0 opens the weekly star page through
 * the web route with an empty title and closes the dialog, 1 and 2 show and hide the top ranking
 * panel, and any other code may open the first-charge dialog in this fragment's child fragment
 * manager.
 */
package com.lantaren.ui.dialog.charGiftDialog

import android.view.View
import androidx.fragment.app.DialogFragment
import com.example.common.basemvvm.AppRouter
import com.example.module_net.http.UrlConfig
import com.example.module_net.response.UserBean
import com.netease.nimlib.m.ScreenHelpers

class ChatSendGiftClickListener(
    val fragment: ChatSendGiftDialogFragment, val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                AppRouter.navigateWithTwoStrings(
                    "/module_common/activity/h5web", "title", "", "url", UrlConfig.DomainUrls.weeklyStarUrl
                )
                fragment.dismissAllowingStateLoss()
            }
            1 -> {
                // In both panel branches the rank text's selected state is kept in step with the
                // panel's visibility.
                fragment.binding.topPanel.visibility = View.VISIBLE
                fragment.binding.rankText.isSelected = true
            }
            2 -> {
                fragment.binding.topPanel.visibility = View.GONE
                fragment.binding.rankText.isSelected = false
            }
            else -> {
                //有首冲活动时才弹出首冲弹框
                if (UserBean.getUserBean()?.getHasFirstCharge() == true) {
                    val childFragmentManager = fragment.childFragmentManager
                    val dialogFragment = ScreenHelpers.findFragmentByType(
                        childFragmentManager, "childFragmentManager", DialogFragment::class.java
                    )
                    // Showing is skipped when a DialogFragment found there is already added, so
                    // repeated taps do not stack copies; showNow commits the transaction at once.
                    if (dialogFragment == null || !dialogFragment.isAdded) {
                        (AppRouter.load(
                            "/module_common/dialog/first_charge",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment).showNow(childFragmentManager, DialogFragment::class.java.name)
                    }
                }
            }
        }
    }
}
