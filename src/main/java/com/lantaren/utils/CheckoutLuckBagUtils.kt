/*
 * Checks a lucky bag's claim state on the server and opens the matching dialog through ARouter. A
 * loading dialog is shown before the request and dismissed in onComplete. On success, a received
 * bag leads to the result dialog, and any other answer, including null data, leads to the open
 * dialog. Both dialogs open only when RestrictedContentVisibility.isRestricted is true, and onDone
 * then runs in every success case.
 */
package com.lantaren.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.utils.RestrictedContentVisibility
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.subscribeRequest

object CheckoutLuckBagUtils {

    fun checkoutLuckBagState(
        fragmentManager: FragmentManager,
        luckBagId: String,
        onDone: (() -> Unit)? = null
    ) {
        // An empty id returns before any dialog or request is made, and onDone is not called.
        if (luckBagId.isEmpty()) return
        val loading = BaseLoadingDialog()
        loading.show(fragmentManager)
        RetrofitManager2.getApiService()
            .checkLuckBag(luckBagId)
            .subscribeRequest(
                onSuccess = { response ->
                    val data = response?.data
                    if (data?.isReceived == "YES") {
                        if (RestrictedContentVisibility.isRestricted) {
                            // 已领取：先关闭可能存在的结果弹框，再打开结果弹框
                            (fragmentManager.findFragmentByTag("/module_lantaren/dialog/lucky_bag_result") as DialogFragment?)?.dismissAllowingStateLoss()
                            val resultDialog = ARouter.getInstance().build("/module_lantaren/dialog/lucky_bag_result")
                                .withString("luckBagId", luckBagId)
                                .withString("type", "1")
                                .navigation() as DialogFragment
                            // Showing a dialog after the FragmentManager has saved its state would
                            // throw, so in that case the result dialog is skipped while onDone
                            // still runs.
                            if (!fragmentManager.isStateSaved) {
                                resultDialog.show(
                                    fragmentManager,
                                    "/module_lantaren/dialog/lucky_bag_result"
                                )
                            }
                        }
                    } else {
                        if (RestrictedContentVisibility.isRestricted) {
                            // 未领取：打开开福袋弹框
                            (ARouter.getInstance().build("/module_lantaren/dialog/open_lucky_bag")
                                .withString("luckBagId", luckBagId)
                                .navigation() as DialogFragment)
                                .show(fragmentManager, "OpenLuckyBagDialog")
                        }
                    }

                    onDone?.invoke()
                },
                onComplete = { if (loading.dialog?.isShowing == true) loading.dismissAllowingStateLoss() },
                showLoading = true
            )
    }
}
