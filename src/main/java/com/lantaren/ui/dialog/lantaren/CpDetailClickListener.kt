/*
 * Curried click handler: given a card dialog, it opens the CP detail route for its user, then
 * closes the dialog.
 */
package com.lantaren.ui.dialog.lantaren

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

private val CP_DETAIL_CLICK_LISTENER: ((LantaRenCardDialog) -> ((View) -> Unit)) = { dialog ->
    { _ ->
        with(dialog) {
            // With no user id, the click does nothing and the dialog stays open.
            userInfoViewModel.userId.value?.let {
                ARouter.getInstance().build("/module_lantaren/activity/cp_detail")
                    .withString("userId", it)
                    .navigation()
                dismissAllowingStateLoss()
            }
        }
    }
}
