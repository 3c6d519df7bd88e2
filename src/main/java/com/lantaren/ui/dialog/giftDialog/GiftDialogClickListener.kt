/*
 * Drives the gift panel from one listener whose behaviour is fixed by action: 0 toggles the panel,
 * 1 closes it, and any other value may open the first-charge dialog. The panel state lives in
 * dialog.isAttached and shows through giftLayout visibility and subtitleText selection.
 * dialog.binding is cast to LantaRenMainBinding on each access, so a different binding type throws
 * ClassCastException.
 */
package com.lantaren.ui.dialog.giftDialog

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.example.common.basemvvm.AppRouter
import com.example.module_net.response.UserBean
import com.netease.nimlib.m.ScreenHelpers
import app.lantaren.binding.LantaRenMainBinding

class GiftDialogClickListener(private val dialog: LantaRenGiftDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> {
                // The flag flips first, so the branch below applies the new state, visible and
                // selected when it is now attached.
                dialog.isAttached = !dialog.isAttached
                if (dialog.isAttached) {
                    (dialog.binding as LantaRenMainBinding).giftLayout.visibility = android.view.View.VISIBLE
                    (dialog.binding as LantaRenMainBinding).subtitleText.isSelected = true
                } else {
                    (dialog.binding as LantaRenMainBinding).giftLayout.visibility = android.view.View.GONE
                    (dialog.binding as LantaRenMainBinding).subtitleText.isSelected = false
                }
            }
            // Closing hides the layout but leaves isAttached unchanged.
            1 -> {
                (dialog.binding as LantaRenMainBinding).giftLayout.visibility = android.view.View.GONE
                (dialog.binding as LantaRenMainBinding).subtitleText.isSelected = false
            }
            else -> {
                val userInfo: UserBean? = UserBean.getUserBean()
                // A missing user or a false flag shows nothing.
                if (userInfo?.getHasFirstCharge() == true) {
                    val mFragmentManager: FragmentManager = dialog.getChildFragmentManager()
                    val curShow: Fragment? =
                        ScreenHelpers.findFragmentByType(mFragmentManager, "childFragmentManager", DialogFragment::class.java)
                    // A dialog opens only when no DialogFragment is already added, so repeated
                    // taps do not stack copies.
                    if (curShow == null || !curShow.isAdded()) {
                        val mDialog = AppRouter.load(
                            "/module_common/dialog/first_charge",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment
                        // showNow commits synchronously, so the dialog is attached before this
                        // click returns.
                        mDialog.showNow(mFragmentManager, DialogFragment::class.java.getName())
                    }
                }
            }
        }
    }
}
