/*
 * Handles a click from the other-user profile screens by opening either a user profile or the CP
 * detail page, chosen by the constructor's type and, for type 0, by the fragment view model's CP
 * state.
 */
package com.selrevik.module_main.ui.fragment.otherUserInfo

import android.view.View
import com.example.common.basemvvm.AppRouter

/**
 * The listener reads the fragment's viewModel at click time, so it sees whatever state is current
 * then.
 */
class CpDetailClickListener(private val fragment: UserInfoCPFragment,private val type:Int): View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.run {
            when(type){
                // Open the partner's profile if a CP exists, otherwise the CP detail page
                0 ->  {
                    // If CP state or the needed user id has not loaded yet, the click does
                    // nothing.
                    val status = viewModel.cpState.value ?: return
                    // Only the exact string "YES" counts as having a CP.
                    if (status.cpStatus == "YES"){
                        val userId = status.cpUserId ?: return
                        AppRouter.navigateWithString("/module_main/activity/otherUserIfo","userId",userId)
                    }else{
                        val userId = viewModel.userId.value ?: return
                        AppRouter.navigateWithString("/module_lantaren/activity/cp_detail","userId",userId)
                    }
                }
                else -> {
                    val userId = viewModel.userId.value ?: return
                    AppRouter.navigateWithString("/module_lantaren/activity/cp_detail","userId",userId)
                }
            }
        }
    }
}
