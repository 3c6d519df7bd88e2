/*
 * Drives a LantaRenYomiGameDialog from a Runnable. All of run is evaluated inside dialog.apply, so
 * binding, refreshBalance, gameClosed, setSound and childFragmentManager all resolve to that
 * dialog's members. The type fixed at construction decides the branch. In the recharge branch, the
 * shared UserBean decides which recharge dialog is routed to.
 */
package com.lantaren.ui.dialog.game

import android.view.View
import androidx.fragment.app.DialogFragment
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.module_net.response.UserBean
import com.netease.nimlib.m.ScreenHelpers
import kotlin.reflect.AppHelpers

/**
 * Runs one action on the dialog, chosen by type. 0 hides the loading mask and refreshes the balance, 1
 * closes the game, 2 only hides the loading mask, and any other value prompts a recharge.
 */
class YomiGameDialogTask(
    private val dialog: LantaRenYomiGameDialog,
    private val type: Int
) : Runnable {

    override fun run() {
        dialog.apply {
            when (type) {
                0 -> {
                    // The mask is hidden before refreshBalance is called, so it is already gone
                    // even if refreshBalance throws.
                    binding.vGameLoadingMask.visibility = View.GONE
                    refreshBalance()
                }

                1 -> {
                    // gameClosed is set first, so it already reads true while setSound(false) and
                    // the dismissal run.
                    gameClosed = true
                    setSound(false)
                    // dismissAllowingStateLoss still closes the dialog after its host has saved
                    // instance state, where dismiss would throw.
                    dismissAllowingStateLoss()
                }

                2 -> {
                    binding.vGameLoadingMask.visibility = View.GONE
                }

                else -> {
                    // The toast is shown before the lookup, so it appears even when a recharge
                    // dialog is already added and no new one is opened.
                    AppHelpers.showToast(R.string.text_insufficient_balance)
                    // Users eligible for the first-charge offer get that dialog, everyone else the regular recharge one
                    if (UserBean.getUserBean()
                            ?.getHasFirstCharge() == true
                    ) {
                        // Inside apply, this is the game dialog, so the recharge dialog is
                        // attached as its child fragment and is destroyed along with it.
                        val childFragmentManager = this.childFragmentManager
                        val fragment = ScreenHelpers.findFragmentByType(
                            childFragmentManager,
                            "childFragmentManager",
                            DialogFragment::class.java
                        )
                        // showNow commits the fragment transaction synchronously, so the
                        // first-charge dialog is already added when run returns.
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
                        val childFragmentManager = this.childFragmentManager
                        val fragment = ScreenHelpers.findFragmentByType(
                            childFragmentManager,
                            "childFragmentManager",
                            DialogFragment::class.java
                        )
                        // show commits asynchronously, unlike showNow in the first-charge branch,
                        // so the go-charge dialog is added only after run returns.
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
            }
        }
    }
}
