/*
 * Opens a charge dialog from the gift dialog when handed the Boolean true, then posts false to the
 * view model's insufficientFunds. A user whose bean reports getHasFirstCharge() while the banner
 * is visible gets the first_charge route. Everyone else, including a null user or a hidden banner,
 * gets go_charge. Both routes use the child fragment manager with the DialogFragment class name as
 * tag, so nothing new opens while a fragment under that tag is added.
 */
package com.lantaren.ui.dialog.giftDialog

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.example.common.basemvvm.AppRouter
import com.example.module_net.response.UserBean
import app.lantaren.binding.LantaRenMainBinding

internal class InitListenerChargeHandler(private val dialog: LantaRenGiftDialog) : (Any?) -> Unit {
    override fun invoke(visible: Any?) {
        // Null, false or any non-Boolean value does nothing, and insufficientFunds is left as it
        // is.
        if (visible == true) {
            val userBean = UserBean.getUserBean()
            val shouldShow = userBean != null && userBean.getHasFirstCharge()
            if (shouldShow && (dialog.binding as LantaRenMainBinding).bannerLayout.isVisible) {
                val fragmentManager = dialog.childFragmentManager
                val alreadyHasDialog =
                    fragmentManager.findFragmentByTag(DialogFragment::class.java.name).let {
                        it != null && it.isAdded
                    }
                if (!alreadyHasDialog) {
                    (AppRouter.load("/module_common/dialog/first_charge", "null cannot be cast to non-null type androidx.fragment.app.DialogFragment") as DialogFragment)
                        .showNow(fragmentManager, DialogFragment::class.java.name)
                }
            } else {
                val fragmentManager = dialog.childFragmentManager
                val alreadyHasDialog =
                    fragmentManager.findFragmentByTag(DialogFragment::class.java.name).let {
                        it != null && it.isAdded
                    }
                if (!alreadyHasDialog) {
                    (AppRouter.load("/module_common/dialog/go_charge", "null cannot be cast to non-null type androidx.fragment.app.DialogFragment") as DialogFragment)
                        .show(fragmentManager, DialogFragment::class.java.name)
                }
            }
            // Runs after either branch, even when no dialog opened because one was already added.
            dialog.viewModel.insufficientFunds.postValue(false)
        }
    }
}
