/*
 * Runnable that performs one UI action for a LantaRenJoyGameDialog, chosen by the integer code it
 * is built with. Codes 0 and 1 open a recharge dialog in the game dialog's child fragment manager.
 * The first-charge route is used when the current user's getHasFirstCharge() is true, and the
 * go-charge route otherwise. Code 2 dismisses the game dialog, and any other code asks the
 * dialog's web page to start a recharge through a JavaScript call.
 */
package com.lantaren.ui.dialog.game

import androidx.fragment.app.DialogFragment
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.module_net.response.UserBean
import com.netease.nimlib.m.ScreenHelpers
import kotlin.reflect.AppHelpers

/**
 * run reads dialog.childFragmentManager, which throws in androidx if the dialog is no longer
 * attached when this runs.
 */
class JoyGameDialogAction(
    private val dialog: LantaRenJoyGameDialog,
    private val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            // Code 0 behaves like code 1 except that it first shows the insufficient-balance
            // toast.
            ACTION_CHARGE -> {
                AppHelpers.showToast(R.string.text_insufficient_balance)
                // A missing user gives null, which is not true, so it falls to the go-charge
                // branch.
                if (UserBean.getUserBean()?.getHasFirstCharge() == true) {
                    val childFragmentManager = dialog.childFragmentManager
                    val fragment = ScreenHelpers.findFragmentByType(
                        childFragmentManager, "childFragmentManager", DialogFragment::class.java
                    )
                    // A dialog is opened only when the lookup returns null or a fragment that is
                    // not added, so repeated runs do not stack recharge dialogs; the cast throws
                    // if the route yields null or a non-DialogFragment.
                    if (fragment == null || !fragment.isAdded) {
                        (AppRouter.load(
                            "/module_common/dialog/first_charge",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment).showNow(childFragmentManager, DialogFragment::class.java.name)
                    }
                } else {
                    val childFragmentManager = dialog.childFragmentManager
                    val fragment = ScreenHelpers.findFragmentByType(
                        childFragmentManager, "childFragmentManager", DialogFragment::class.java
                    )
                    // show commits asynchronously, whereas the first-charge branch uses showNow,
                    // which commits before returning.
                    if (fragment == null || !fragment.isAdded) {
                        (AppRouter.load(
                            "/module_common/dialog/go_charge",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment).show(childFragmentManager, DialogFragment::class.java.name)
                    }
                }
            }

            ACTION_FIRST_CHARGE -> {
                if (UserBean.getUserBean()?.getHasFirstCharge() == true) {
                    val childFragmentManager = dialog.childFragmentManager
                    val fragment = ScreenHelpers.findFragmentByType(
                        childFragmentManager, "childFragmentManager", DialogFragment::class.java
                    )
                    if (fragment == null || !fragment.isAdded) {
                        (AppRouter.load(
                            "/module_common/dialog/first_charge",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment).showNow(childFragmentManager, DialogFragment::class.java.name)
                    }
                } else {
                    val childFragmentManager = dialog.childFragmentManager
                    val fragment = ScreenHelpers.findFragmentByType(
                        childFragmentManager, "childFragmentManager", DialogFragment::class.java
                    )
                    if (fragment == null || !fragment.isAdded) {
                        (AppRouter.load(
                            "/module_common/dialog/go_charge",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment).show(childFragmentManager, DialogFragment::class.java.name)
                    }
                }
            }

            // The state-loss variant lets the close run even after the host has saved its state.
            ACTION_CLOSE -> dialog.dismissAllowingStateLoss()
            else -> dialog.webView?.loadUrl("javascript:HttpTool.NativeToJs('recharge')")
        }
    }

    /**
     * Codes 3 and above, and negative codes, take the else branch and call into the page.
     */
    private companion object {
        const val ACTION_CHARGE = 0
        const val ACTION_FIRST_CHARGE = 1
        const val ACTION_CLOSE = 2
    }
}
