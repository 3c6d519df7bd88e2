/*
 * As a Runnable, performs one of three reactions on a LantaRenHotGameDialog, chosen by the type
 * given at construction. Type 0 shows an insufficient-balance toast and opens a recharge dialog in
 * the dialog's child fragment manager. Type 1 closes the dialog. Any other value tells the page in
 * the dialog's web view that a recharge succeeded. The task keeps no state beyond the dialog and
 * the type, so each run of one instance takes the same branch.
 */
package com.lantaren.ui.dialog.game

import androidx.fragment.app.DialogFragment
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.module_net.response.UserBean
import com.netease.nimlib.m.ScreenHelpers
import kotlin.reflect.AppHelpers

class HotGameDialogTask(
    private val dialog: LantaRenHotGameDialog,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // The toast is shown before the lookup, so it appears even when a recharge dialog
                // is already added and no new one is opened.
                AppHelpers.showToast(R.string.text_insufficient_balance)
                // Users eligible for the first-charge offer get that dialog, everyone else the regular recharge one
                if (UserBean.getUserBean()
                        ?.getHasFirstCharge() == true
                ) {
                    val childFragmentManager = dialog.childFragmentManager
                    val fragment = ScreenHelpers.findFragmentByType(
                        childFragmentManager,
                        "childFragmentManager",
                        DialogFragment::class.java
                    )
                    // showNow commits the fragment transaction synchronously, so the first-charge
                    // dialog is already added when run returns.
                    if (fragment == null || !fragment.isAdded) {
                        (AppRouter.load(
                            "/module_common/dialog/first_charge",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment)
                            .showNow(
                                childFragmentManager,
                                DialogFragment::class.java.name
                            )
                    }
                } else {
                    val childFragmentManager = dialog.childFragmentManager
                    val fragment = ScreenHelpers.findFragmentByType(
                        childFragmentManager,
                        "childFragmentManager",
                        DialogFragment::class.java
                    )
                    // show commits asynchronously, unlike showNow in the first-charge branch, so
                    // the go-charge dialog is added only after run returns.
                    if (fragment == null || !fragment.isAdded) {
                        (AppRouter.load(
                            "/module_common/dialog/go_charge",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment)
                            .show(
                                childFragmentManager,
                                DialogFragment::class.java.name
                            )
                    }
                }
            }

            1 -> {
                // dismissAllowingStateLoss still closes the dialog after its host has saved
                // instance state, where dismiss would throw.
                dialog.dismissAllowingStateLoss()
            }

            else -> {
                // Nothing happens when webView is null; otherwise the loaded page's
                // HttpTool.NativeToJs function is called with the string rechargeSuccess.
                dialog.webView?.loadUrl("javascript:HttpTool.NativeToJs('rechargeSuccess')")
            }
        }
    }
}
