/*
 * Handles a sign-status string for one chosen agency bean and first clears the enabled state
 * through onEnabledChanged(false). "YES" opens the sign ceremony page with the bean id as guildId,
 * and "NO" opens the join page carrying the bean. Null or any other value does nothing further.
 */
package com.lantaren.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.basemvvm.AppRouter
import com.net.retrofit.bean.ApplyAgencyListBean

class ApplyAgencyInitListener6Lambda1Lambda1(
    private val activity: ApplyAgencyActivity,
    private val bean: ApplyAgencyListBean
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val signStatus = (p1 as String?)
        activity.onEnabledChanged(false)
        if (signStatus != null && signStatus == "YES") {
            // Nothing opens when the bean has no id.
            bean.id?.run {
                AppRouter.navigateWithString(
                    "/module_lantaren/activity/agency_sign_ceremony", "guildId", this
                )
            }
        } else if (signStatus != null && signStatus == "NO") {
            ARouter.getInstance().build("/module_lantaren/activity/join_agency")
                .withSerializable("applyAgencyListBean", bean)
                .navigation()
        }
    }
}
